package ma;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 4, 0}
)
public final class i_2 {
   // Maps each enum ordinal to a switch case number; constants not listed keep 0.
   public static final int[] $SwitchMap$ma$j_2;

   static {
      int[] switchMap = new int[j_2.values().length];
      switchMap[j_2.TOP_DOWN.ordinal()] = 1;
      switchMap[j_2.BOTTOM_UP.ordinal()] = 2;
      $SwitchMap$ma$j_2 = switchMap;
   }
}
