/*
 * Keeps, in a final field, the arrival item list passed to its constructor.
 */
package app.model;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RecentlyNonNull;

import java.util.List;

import com.google.android.gms.ads.AdSize;

import app.item.ArrivalItem;

public class ItemListHolder {
  
  private final List<ArrivalItem> items;

  public ItemListHolder(
      @RecentlyNonNull Context context,
      @RecentlyNonNull List<ArrivalItem> items,
      @RecentlyNonNull Bundle testCaptureData,
      AdSize adSize) {
    this.items = items;
  }
}
