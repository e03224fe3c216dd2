/*
 * Acts as a container block. It answers each start attempt with RangeSpec.atLeast at the cursor
 * index, keeps one LineState, accepts any child block and ignores the lines passed to addLine.
 */
package com.zaldator.m18mobile;

public class LineParser extends BaseSequence {

  public final LineState state;

  public LineParser() {
    state = new LineState();
  }

  @Override
  public RangeSpec tryStart(ParserCursor cursor) {
    return RangeSpec.atLeast(cursor.getIndex());
  }

  @Override
  public LineState getState() {
    return state;
  }

  @Override
  public boolean isContainer() {
    return true;
  }

  @Override
  public boolean canContain(BlockNode blockParser) {
    return true;
  }

  @Override
  public void addLine(CharSequence line) {

  }
}
