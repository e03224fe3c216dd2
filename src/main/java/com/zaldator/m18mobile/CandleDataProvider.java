/*
 * Chart data source that also supplies candle data through getCandleData.
 */
package com.zaldator.m18mobile;

public interface CandleDataProvider extends ChartDataProvider {
  CandleData getCandleData();
}
