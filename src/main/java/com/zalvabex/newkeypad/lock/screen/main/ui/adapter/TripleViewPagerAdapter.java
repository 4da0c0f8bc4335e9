/*
 * Supplies a ViewPager with exactly three prebuilt views and never creates new ones:
 * instantiateItem attaches one of the stored views and destroyItem detaches it again.
 */
package com.zalvabex.newkeypad.lock.screen.main.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class TripleViewPagerAdapter extends PagerAdapter {
  private final View firstPage, secondPage, thirdPage;

  public TripleViewPagerAdapter(View first, View second, View third) {
    super();
    this.firstPage = first;
    this.secondPage = second;
    this.thirdPage = third;
  }

  /**
   * Older overload taking a plain View; it casts the container to ViewPager.
   */
  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return 3;
  }

  @Override
  public int getItemPosition(Object object) {
    // Positions are found by identity against the three stored views; any other object is reported
    // as unchanged.
    if (object == firstPage) {
      return 0;
    }
    if (object == secondPage) {
      return 1;
    } else if (object == thirdPage) {
      return 2;
    }
    return POSITION_UNCHANGED;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View itemView;
    // Page 0 shows the second view, page 1 the first and page 2 the third; other positions fall
    // back to the first view.
    switch (position) {
      case 0:
        itemView = secondPage;
        break;
      case 1:
        itemView = firstPage;
        break;
      case 2:
        itemView = thirdPage;
        break;
      default:
        itemView = firstPage;
    }
    container.addView(itemView);
    return itemView;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Views are their own page keys, as instantiateItem returns the view itself.
    return view == object;
  }
}
