/*
 * Binds the anchor profile layout into a caller-supplied parent and exposes typed references to
 * its twenty-six named views, including scroll, image, list and button widgets. inflate attaches
 * the content to the parent and binds against that parent, so getRoot returns the caller's
 * container. bind looks the views up in a fixed order, stops at the first absent ID and throws
 * with that ID's resource name, so a partly bound instance is never created.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.homeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.IconButton;

public final class AnchorInfoLayoutBinding implements ViewBinding {
  /**
   * Holds the parent or view given to bind, not a view declared by this layout, which is why it is
   * typed as plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ageTv;

  /**
   * Only the RecyclerView reference is held here; nothing in this class sets an adapter or layout
   * manager, so callers must configure both before the list shows items.
   */
  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final ConstraintLayout albumTitleLayout;

  @NonNull
  public final TextView allAlbumTv;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final ShapeLinearLayout baseInfoLayout;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final IconButton callBtn;

  @NonNull
  public final TextView callPriceTv;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView genderImg;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final TextView messageBtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ImageView onlineImg;

  @NonNull
  public final TextView photoAlbumTv;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final LinearLayout subscriptBundleLayout;

  /**
   * Like albumRecyclerView, this list gets no adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView subscriptBundleRecycler;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView videoAlbumTv;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the twenty-six
   * arguments is null. The fields are final and are never looked up again.
   */
  private AnchorInfoLayoutBinding(@NonNull View rootView, @NonNull TextView ageTv,
      @NonNull RecyclerView albumRecyclerView, @NonNull ConstraintLayout albumTitleLayout,
      @NonNull TextView allAlbumTv, @NonNull RoundedImageView avatarImg,
      @NonNull ShapeLinearLayout baseInfoLayout, @NonNull ImageView bgImg,
      @NonNull IconButton callBtn, @NonNull TextView callPriceTv, @NonNull ImageView countryImg,
      @NonNull TextView distanceTv, @NonNull ImageView genderImg, @NonNull ImageView giftImg,
      @NonNull TextView idTv, @NonNull ImageView levelImg, @NonNull ImageView likeImg,
      @NonNull TextView messageBtn, @NonNull TextView nameTv, @NonNull NestedScrollView nestedScroll,
      @NonNull ImageView onlineImg, @NonNull TextView photoAlbumTv, @NonNull TextView signTv,
      @NonNull LinearLayout subscriptBundleLayout, @NonNull RecyclerView subscriptBundleRecycler,
      @NonNull TextView timeTv, @NonNull TextView videoAlbumTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.albumRecyclerView = albumRecyclerView;
    this.albumTitleLayout = albumTitleLayout;
    this.allAlbumTv = allAlbumTv;
    this.avatarImg = avatarImg;
    this.baseInfoLayout = baseInfoLayout;
    this.bgImg = bgImg;
    this.callBtn = callBtn;
    this.callPriceTv = callPriceTv;
    this.countryImg = countryImg;
    this.distanceTv = distanceTv;
    this.genderImg = genderImg;
    this.giftImg = giftImg;
    this.idTv = idTv;
    this.levelImg = levelImg;
    this.likeImg = likeImg;
    this.messageBtn = messageBtn;
    this.nameTv = nameTv;
    this.nestedScroll = nestedScroll;
    this.onlineImg = onlineImg;
    this.photoAlbumTv = photoAlbumTv;
    this.signTv = signTv;
    this.subscriptBundleLayout = subscriptBundleLayout;
    this.subscriptBundleRecycler = subscriptBundleRecycler;
    this.timeTv = timeTv;
    this.videoAlbumTv = videoAlbumTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check gives a NullPointerException with the message "parent" before any
    // inflation, even though the parameter is annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to the two-argument inflate attaches the content to it, so the
    // views already exist under parent when bind searches it.
    inflater.inflate(R.layout.anchor_info_layout, parent);
    // Binding the parent makes getRoot return that same container rather than a view from this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static AnchorInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // The lookups follow the field order, so when several views are absent the earliest one in
    // this order is reported. For example, with both call_btn and gift_img missing, the error
    // names call_btn.
    missingId: {
      id = R.id.age_tv;
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.album_recycler_view;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.album_title_layout;
      ConstraintLayout albumTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleLayout == null) {
        break missingId;
      }

      id = R.id.all_album_tv;
      TextView allAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (allAlbumTv == null) {
        break missingId;
      }

      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.base_info_layout;
      ShapeLinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.call_btn;
      // findChildViewById is generic and the cast happens on assignment, so a view at call_btn
      // that is not an IconButton fails with a ClassCastException rather than the missing-view
      // error. The same holds for avatarImg and baseInfoLayout.
      IconButton callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.call_price_tv;
      TextView callPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (callPriceTv == null) {
        break missingId;
      }

      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.gender_img;
      ImageView genderImg = ViewBindings.findChildViewById(rootView, id);
      if (genderImg == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.id_tv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.level_img;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.like_img;
      ImageView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.message_btn;
      TextView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      // Views nested inside this scroll container are still found, because each child of the root
      // is searched through its whole subtree.
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.online_img;
      ImageView onlineImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineImg == null) {
        break missingId;
      }

      id = R.id.photo_album_tv;
      TextView photoAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumTv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.subscript_bundle_layout;
      LinearLayout subscriptBundleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptBundleLayout == null) {
        break missingId;
      }

      id = R.id.subscript_bundle_recycler;
      RecyclerView subscriptBundleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subscriptBundleRecycler == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.video_album_tv;
      TextView videoAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (videoAlbumTv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Many share a type, such as the
      // TextViews, so swapping two of them would still compile but bind the wrong views.
      return new AnchorInfoLayoutBinding(rootView, ageTv, albumRecyclerView, albumTitleLayout,
          allAlbumTv, avatarImg, baseInfoLayout, bgImg, callBtn, callPriceTv, countryImg,
          distanceTv, genderImg, giftImg, idTv, levelImg, likeImg, messageBtn, nameTv, nestedScroll,
          onlineImg, photoAlbumTv, signTv, subscriptBundleLayout, subscriptBundleRecycler, timeTv,
          videoAlbumTv);
    }
    // The ID held at the point of the break becomes its package:type/name resource name, so the
    // message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
