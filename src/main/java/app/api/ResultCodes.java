/*
 * Holds int codes shared across the app. Each value equals the number in its name, running from 1
 * to 174 with no gaps, so all are distinct. LoadingCallback passes CODE_100 to onError when a call
 * fails or returns no response.
 */
package app.api;

/**
 * Every field is static final with a literal value, so javac copies the number into each class
 * that reads it. After renumbering a code, all readers must be recompiled, or they keep the old
 * number.
 */
public class ResultCodes {

    /**
     * Each code should be unique, because callers match on it.
     */
    public final static int CODE_1 = 1;
    /**
     * These are constant expressions, so they can serve as case labels in a switch; two equal
     * values would make such a switch fail to compile.
     */
    public final static int CODE_2 = 2;
    public final static int CODE_3 = 3;
    public final static int CODE_4 = 4;
    public final static int CODE_5 = 5;
    public final static int CODE_6 = 6;
    public final static int CODE_7 = 7;
    public final static int CODE_8 = 8;
    public final static int CODE_9 = 9;
    public final static int CODE_10 = 10;
    public final static int CODE_11 = 11;
    public final static int CODE_12 = 12;
    public final static int CODE_13 = 13;
    public final static int CODE_14 = 14;
    public final static int CODE_15 = 15;
    public final static int CODE_16 = 16;
    public final static int CODE_17 = 17;
    public final static int CODE_18 = 18;
    public final static int CODE_19 = 19;
    public final static int CODE_20 = 20;
    public final static int CODE_21 = 21;
    public final static int CODE_22 = 22;
    public final static int CODE_23 = 23;
    public final static int CODE_24 = 24;
    public final static int CODE_25 = 25;
    public final static int CODE_26 = 26;

    /**
     * No constant is 0 or negative, so an int field that was never assigned, with its default of
     * 0, cannot be mistaken for any of these codes.
     */
    public final static int CODE_27 = 27;
    public final static int CODE_28 = 28;
    public final static int CODE_29 = 29;
    public final static int CODE_30 = 30;
    public final static int CODE_31 = 31;
    public final static int CODE_32 = 32;
    public final static int CODE_33 = 33;
    public final static int CODE_34 = 34;
    public final static int CODE_35 = 35;
    public final static int CODE_36 = 36;
    public final static int CODE_37 = 37;
    public final static int CODE_38 = 38;
    public final static int CODE_39 = 39;
    public final static int CODE_40 = 40;
    public final static int CODE_41 = 41;
    public final static int CODE_42 = 42;
    public final static int CODE_43 = 43;
    public final static int CODE_44 = 44;
    public final static int CODE_45 = 45;
    public final static int CODE_46 = 46;
    public final static int CODE_47 = 47;
    public final static int CODE_48 = 48;
    public final static int CODE_49 = 49;
    public final static int CODE_50 = 50;
    public final static int CODE_51 = 51;
    public final static int CODE_52 = 52;
    public final static int CODE_53 = 53;
    public final static int CODE_54 = 54;
    public final static int CODE_55 = 55;
    public final static int CODE_56 = 56;
    public final static int CODE_57 = 57;
    public final static int CODE_58 = 58;
    public final static int CODE_59 = 59;
    public final static int CODE_60 = 60;
    public final static int CODE_61 = 61;
    public final static int CODE_62 = 62;
    public final static int CODE_63 = 63;
    public final static int CODE_64 = 64;
    public final static int CODE_65 = 65;
    public final static int CODE_66 = 66;
    public final static int CODE_67 = 67;
    public final static int CODE_68 = 68;
    public final static int CODE_69 = 69;
    public final static int CODE_70 = 70;
    public final static int CODE_71 = 71;
    public final static int CODE_72 = 72;
    public final static int CODE_73 = 73;
    /**
     * From here CODE_74 to CODE_79 equal their names, so CODE_73 and CODE_74 are distinct, and
     * CODE_79 equals 79. Callers can tell those two apart by value.
     */
    public final static int CODE_74 = 74;
    public final static int CODE_75 = 75;
    public final static int CODE_76 = 76;
    public final static int CODE_77 = 77;
    public final static int CODE_78 = 78;
    public final static int CODE_79 = 79;
    /**
     * Names and values also line up from CODE_80 onward.
     */
    public final static int CODE_80 = 80;
    public final static int CODE_81 = 81;
    public final static int CODE_82 = 82;
    public final static int CODE_83 = 83;
    public final static int CODE_84 = 84;
    public final static int CODE_85 = 85;
    public final static int CODE_86 = 86;
    public final static int CODE_87 = 87;
    public final static int CODE_88 = 88;
    public final static int CODE_89 = 89;
    public final static int CODE_90 = 90;
    public final static int CODE_91 = 91;
    public final static int CODE_92 = 92;
    public final static int CODE_93 = 93;
    public final static int CODE_94 = 94;
    public final static int CODE_95 = 95;
    public final static int CODE_96 = 96;
    public final static int CODE_97 = 97;
    public final static int CODE_98 = 98;
    public final static int CODE_99 = 99;
    /**
     * LoadingCallback reports this both for a null Response and for any failure that is not a
     * socket or connect timeout. Handlers cannot tell those two cases apart by the code alone.
     */
    public final static int CODE_100 = 100;
    public final static int CODE_101 = 101;
    public final static int CODE_102 = 102;
    public final static int CODE_103 = 103;
    public final static int CODE_104 = 104;
    public final static int CODE_105 = 105;
    public final static int CODE_106 = 106;
    public final static int CODE_107 = 107;
    public final static int CODE_108 = 108;
    public final static int CODE_109 = 109;
    public final static int CODE_110 = 110;
    public final static int CODE_111 = 111;
    public final static int CODE_112 = 112;
    public final static int CODE_113 = 113;
    public final static int CODE_114 = 114;
    public final static int CODE_115 = 115;
    public final static int CODE_116 = 116;
    public final static int CODE_117 = 117;
    public final static int CODE_118 = 118;
    public final static int CODE_119 = 119;
    public final static int CODE_120 = 120;
    public final static int CODE_121 = 121;
    public final static int CODE_122 = 122;
    public final static int CODE_123 = 123;
    public final static int CODE_124 = 124;
    public final static int CODE_125 = 125;
    public final static int CODE_126 = 126;
    public final static int CODE_127 = 127;
    public final static int CODE_128 = 128;
    public final static int CODE_129 = 129;
    public final static int CODE_130 = 130;
    public final static int CODE_131 = 131;
    public final static int CODE_132 = 132;
    public final static int CODE_133 = 133;
    public final static int CODE_134 = 134;
    public final static int CODE_135 = 135;
    public final static int CODE_136 = 136;
    public final static int CODE_137 = 137;
    public final static int CODE_138 = 138;
    public final static int CODE_139 = 139;
    public final static int CODE_140 = 140;
    public final static int CODE_141 = 141;
    public final static int CODE_142 = 142;
    public final static int CODE_143 = 143;
    public final static int CODE_144 = 144;
    public final static int CODE_145 = 145;
    public final static int CODE_146 = 146;
    public final static int CODE_147 = 147;
    public final static int CODE_148 = 148;
    public final static int CODE_149 = 149;
    public final static int CODE_150 = 150;
    public final static int CODE_151 = 151;
    public final static int CODE_152 = 152;
    public final static int CODE_153 = 153;
    public final static int CODE_154 = 154;
    public final static int CODE_155 = 155;
    public final static int CODE_156 = 156;
    public final static int CODE_157 = 157;
    public final static int CODE_158 = 158;
    public final static int CODE_159 = 159;
    public final static int CODE_160 = 160;
    public final static int CODE_161 = 161;
    public final static int CODE_162 = 162;
    public final static int CODE_163 = 163;
    public final static int CODE_164 = 164;
    public final static int CODE_165 = 165;
    public final static int CODE_166 = 166;
    public final static int CODE_167 = 167;
    public final static int CODE_168 = 168;
    public final static int CODE_169 = 169;
    public final static int CODE_170 = 170;
    public final static int CODE_171 = 171;
    public final static int CODE_172 = 172;
    public final static int CODE_173 = 173;
    /**
     * The largest value. A new code added as CODE_175 = 175 keeps the name-equals-value pattern
     * that the comments above rely on.
     */
    public final static int CODE_174 = 174;
}
