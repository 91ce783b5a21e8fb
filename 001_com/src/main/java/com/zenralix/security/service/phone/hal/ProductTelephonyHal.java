/*
 * Uses the base call handler unchanged. The static flag records whether Build.PRODUCT exactly
 * equals one fixed value, and it is checked once when the class loads.
 */
package com.zenralix.security.service.phone.hal;

import android.content.Context;
import android.os.Build;

public final class ProductTelephonyHal extends BaseCallHandler
{
  private static boolean productMatched;

  static
  {
    if (Build.PRODUCT.equals("P117A11"))
      productMatched = true;
    else
      productMatched = false;
  }

  ProductTelephonyHal(Context paramContext)
  {
    super(paramContext);
  }

  public static boolean isProductMatched()
  {
    return productMatched;
  }
}
