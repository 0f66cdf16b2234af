/*
 * Routes taps on the brand details screen. Back closes the activity, the menu button opens the
 * slide menu, and the brand face, brand name and certification views open the qualification screen
 * with the activity's brandId.
 */
package com.zq.education.brand.activity;

import android.view.View;

import com.zq.education.R;

class BrandDetailsClickListener
  implements View.OnClickListener
{
  final BrandDetailsActivity activity;

  BrandDetailsClickListener(BrandDetailsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.imgBack://返回
      activity.finish();
      break;
    case R.id.imgMenu:// 滑动打开菜单按钮
      activity.showSlideMenu();
      break;
    case R.id.imgBrandFace: // 品牌头像
    case R.id.txtBrandName: // 品牌名称
    case R.id.tv_go: // 品牌资质认证
      // All three views share this branch. They open QualificationDetailsActivity, which reads the
      // id under the key "agency_id".
      QualificationDetailsActivity.start(activity, activity.brandId);
      break;
    default:
      break;
    }
  }
}
