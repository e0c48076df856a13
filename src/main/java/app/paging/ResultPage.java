/*
 * Immutable-reference page of RangeQuery items with a total count and a more-pages flag. Equality
 * and hashing look at the items and hasMore, not totalCount.
 */
package app.paging;

import java.util.ArrayList;
import java.util.List;

public final class ResultPage {
  public final List<RangeQuery> items;
  public final int totalCount;
  public final boolean hasMore;

  public ResultPage(final List<RangeQuery> items, final int totalCount, final boolean hasMore) {
    // Copied into a new ArrayList, so later changes to the caller's list do not reach this page.
    this.items = new ArrayList<>(items);
    this.totalCount = totalCount;
    this.hasMore = hasMore;
  }

  public List<RangeQuery> getItems() {
    return items;
  }

  public int getTotalCount() {
    return totalCount;
  }

  public boolean sameItems(final List<RangeQuery> items) {
    return this.items.equals(items);
  }

  public boolean isHasMore() {
    return hasMore;
  }

  /**
   * totalCount is ignored, so pages with the same items and hasMore compare equal, which matches
   * hashCode.
   */
  @Override
  public boolean equals(final Object obj) {
    if (!(obj instanceof ResultPage)) return false;
    final ResultPage other = (ResultPage) obj;
    return items.equals(other.getItems()) && hasMore == other.hasMore;
  }

  @Override
  public int hashCode() {
    return items.hashCode() ^ Boolean.valueOf(hasMore).hashCode();
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("{ ");
    sb.append(items).append(" }");
    return sb.toString();
  }
}
