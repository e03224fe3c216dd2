/*
 * API module whose dictionary gets Subtype Widget when it is constructed.
 */
package com.zaldator.m18mobile;

public class WidgetPanel extends BaseApiModule {

  public WidgetPanel(ApiContext context) {
    super(context);
    getDictionary().setName(PdfName.SUBTYPE, "Widget");
  }
}
