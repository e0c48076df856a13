package ma;

import java.nio.charset.CharsetDecoder;

import qa.u0_2;

import y9.c0_2;

@c0_2(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 4, 0}
)
public final class p_2 extends u0_2 {
   // Property reference for the "decoder" member of a bound q_2 instance.
   public p_2(q_2 receiver) {
      super(receiver, q_2.class, "decoder", "getDecoder()Ljava/nio/charset/CharsetDecoder;", 0);
   }

   @Override
   @vb.e_2
   public Object get() {
      // Reads and writes go through q_2's static accessors on the stored receiver.
      return q_2.a((q_2)super.b);
   }

   @Override
   public void set(@vb.e_2 Object value) {
      q_2.b((q_2)super.b, (CharsetDecoder)value);
   }
}
