package com.zaldator.m18common.model;

import com.zaldator.m18mobile.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A Poor to save results.
 *
 * User can push the result at all times, and pop expected amount of data properly.
 */

public class ResultPoor<T> {
  private int totalEmp = 40 ;
  private int pageNo = 0;
  private int pageSize = 20;


  private List<T> stack;

  /**
   * Check if there are more results to load.
   * @return tell if result can load more data
   */
  public boolean enableLoadMore() {
    // With the defaults, 40 > 20 * 0 is true. Once pageNo reaches 2, 40 > 40 is false, so loading
    // stops.
    return totalEmp > pageSize * pageNo;
  }

  /**
   *
   * @return count of loaded page
   */
  public int getPageNo() {
    return pageNo;
  }

  /**
   *
   * @return expected data amount when pop
   */
  public int getPageSize() {
    return pageSize;
  }

  /**
   *
   * @return total amount of results
   */
  public int getTotalEmp() {
    return totalEmp;
  }

  /**
   *
   * @return total amount of results in the poor
   */

  public int poorSize() {
    // The stack is created lazily by push, so before the first push the size is 0.
    if (stack == null) {
      return 0;
    }
    return stack.size();
  }

  /**
   * Pop the amount expected of data, if the result don't have enough amount of data, the pop size will be the current size of data.
   */

  public List<T> pop(int expectedSize) {
    if (CollectionUtils.isEmpty(stack)) {
      return new ArrayList<>();
    } else if (stack.size() < expectedSize) {
      List<T> output = new ArrayList(stack);
      stack.clear();
      return output;
    } else {
      // When the sizes are equal, this branch runs and leaves an empty stack. The returned list
      // and the new stack are independent copies.
      List<T> result = new ArrayList<>(stack.subList(0, expectedSize));
      stack = new ArrayList<>(stack.subList(expectedSize, stack.size()));
      return result;
    }
  }

  public void push(List<T> result) {
    // The stack is created even when result is null or empty, so later pops return a new empty
    // list rather than failing.
    if (stack == null) stack = new ArrayList<>();

    if (!CollectionUtils.isEmpty(result)) {
      stack.addAll(result);
    }
  }

  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }

  public void setTotalEmp(int totalEmp) {
    this.totalEmp = totalEmp;
  }
}
