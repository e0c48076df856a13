/*
 * Immutable description of a range from start to end in a given SortOrder, where a null end means
 * no upper limit. Equality and hashing use start, end and order only, so queries that differ only
 * in inclusive are equal.
 */
package app.paging;

import app.range.Bound;
import app.range.SortOrder;

public final class RangeQuery {
  public final SortOrder order;
  public final Bound start;
  public final Bound end;
  public final boolean inclusive;

  public RangeQuery(Bound start, Bound end, SortOrder order, boolean inclusive) {
    this.start = start;
    this.end = end;
    this.order = order;
    this.inclusive = inclusive;
  }

  public SortOrder getOrder() {
    return order;
  }

  public Bound getStart() {
    return start;
  }

  public Bound getEnd() {
    return end;
  }

  public boolean isInclusive() {
    return inclusive;
  }

  public boolean isOpenEnded() {
    return end == null;
  }

  @Override
  public int hashCode() {
    // XOR of null-safe hashes, where a null part adds 0, keeps this consistent with equals.
    // inclusive is left out of both.
    return safeHashCode(start) ^ safeHashCode(end) ^ safeHashCode(order);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof RangeQuery)) return false;
    final RangeQuery other = (RangeQuery) obj;
    return safeEquals(start, other.start)
        && safeEquals(end, other.end)
        && safeEquals(order, other.order);
  }

  @Override
  public String toString() {
    // Gives for example "[ a , b : v ]", where v is order.getValue(), or the literal null when
    // there is no order.
    return "[ "
        + this.start
        + " , "
        + this.end
        + " : "
        + (this.order == null ? "null" : this.order.getValue())
        + " ]";
  }

  /**
   * Two nulls are equal, and null never equals a non-null value.
   */
  public static boolean safeEquals(Object val1, Object val2) {
    return val1 == null ? val2 == null : val1.equals(val2);
  }

  public static int safeHashCode(Object val) {
    return val == null ? 0 : val.hashCode();
  }
}
