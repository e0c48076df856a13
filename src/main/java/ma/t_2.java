package ma;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\b\n\0\n\u0002\u0018\u0002\n\0*\f\b\0\u0010\0\"\u00020\u00012\u00020\u0001\u00a8\u0006\u0002",
   d2 = {"Serializable", "Ljava/io/Serializable;", "kotlin-stdlib"},
   k = 2,
   mv = {1, 4, 0}
)
public final class t_2 {
   public static void a() {
   }
}
