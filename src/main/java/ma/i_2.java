/*
 * Maps each FileWalkDirection ordinal to a case number, TOP_DOWN to 1 and BOTTOM_UP to 2, filled
 * once at class load.
 */
package ma;

import kotlin.Metadata;
import kotlin.io.FileWalkDirection;

@Metadata(
   bv = {1, 0, 3},
   k = 3,
   mv = {1, 4, 0}
)
public final class i_2 {
   public static final int[] $SwitchMap$ma$j_2;

   static {
      int[] switchMap = new int[FileWalkDirection.values().length];
      switchMap[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
      switchMap[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
      $SwitchMap$ma$j_2 = switchMap;
   }
}
