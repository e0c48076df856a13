/*
 * Property reference named "decoder" bound to a q_2 receiver; get and set call q_2's static
 * methods a and b on it, and set throws ClassCastException when the value is not a CharsetDecoder.
 */
package ma;

import java.nio.charset.CharsetDecoder;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 4, 0}
)
public final class p_2 extends MutablePropertyReference0Impl {
   public p_2(q_2 receiver) {
      super(receiver, q_2.class, "decoder", "getDecoder()Ljava/nio/charset/CharsetDecoder;", 0);
   }

   @Override
   @org.jetbrains.annotations.Nullable
   public Object get() {
      return q_2.a((q_2)super.receiver);
   }

   @Override
   public void set(@org.jetbrains.annotations.Nullable Object value) {
      q_2.b((q_2)super.receiver, (CharsetDecoder)value);
   }
}
