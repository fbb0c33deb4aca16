/*
 * Shows a floating bar of tappable items with an arrow pointing at an anchor view. The constructor
 * builds a RelativeLayout holding the item bar and two arrow images, and wraps it in a
 * PopupWindow. addItem appends one clickable view per PopupItem, tagged with that item. showAt
 * places the popup above or below the anchor, on whichever side has more room, and shows only the
 * matching arrow. A click reports the tagged item to the listener and dismisses the popup. release
 * nulls every view, so methods that use them cannot run afterwards.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.ressources.ResourceLoader;
import fr.pcsoft.wdjava.ui.draw.ImageTransforms;

import java.util.ArrayList;
import java.util.List;

public final class ActionPopup implements View.OnClickListener {
   private PopupWindow popupWindow;
   private RelativeLayout root;
   private ImageView topArrow;
   private ImageView bottomArrow;
   private LinearLayout itemBar;
   /**
    * Created by the first addItem. While it is null, findItemView finds nothing and release skips
    * clearing.
    */
   private List<PopupItem> items;
   /**
    * Orientation of the item bar. Each item's own layout uses the opposite orientation.
    */
   private Orientation orientation = Orientation.HORIZONTAL;
   private PopupItemListener listener = null;
   private static final String arrowBelowRes;
   private static final String arrowAboveRes;
   private static final String backgroundRes;
   /**
    * Read by showAt: entries 0 and 1 are the animation style names for showing above and below the
    * anchor, and entry 2 is the service name used to get the WindowManager.
    */
   private static final String[] strings;

   static {
      String[] values = new String[3];
      arrowBelowRes = decode(toChars(""));
      arrowAboveRes = decode(toChars(""));
      backgroundRes = decode(toChars(""));
      values[0] = decode(toChars(""));
      values[1] = decode(toChars(""));
      values[2] = decode(toChars(""));
      strings = values;
   }

   public ActionPopup(Context ctx, Orientation orientation) {
      this.orientation = orientation;
      RelativeLayout layout = new RelativeLayout(ctx);
      this.itemBar = new LinearLayout(ctx);
      this.itemBar.setBackgroundDrawable(ResourceLoader.getDrawable(backgroundRes));
      // The 12dp top margin leaves room for the top arrow. That arrow has no placement rules, so
      // it sits at the top-left until showAt sets its left margin.
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      lp.topMargin = ImageTransforms.dpToPx(12);
      // The bottom arrow's BELOW rule refers to this same id, 100.
      this.itemBar.setId(100);
      this.topArrow = new ImageView(ctx);
      this.topArrow.setImageDrawable(ResourceLoader.getDrawable(arrowAboveRes));
      RelativeLayout.LayoutParams lpTopArrow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      this.bottomArrow = new ImageView(ctx);
      this.bottomArrow.setImageDrawable(ResourceLoader.getDrawable(arrowBelowRes));
      RelativeLayout.LayoutParams lpBottomArrow = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The negative margin pulls the bottom arrow up so it overlaps the bar's lower edge.
      lpBottomArrow.topMargin = ImageTransforms.dpToPx(-4);
      lpBottomArrow.addRule(RelativeLayout.BELOW, 100);
      int padding;
      if (this.orientation == Orientation.HORIZONTAL) {
         this.itemBar.setOrientation(LinearLayout.HORIZONTAL);
         this.itemBar.setWeightSum(1.0F);
         padding = ImageTransforms.dpToPx(5);
      } else {
         this.itemBar.setOrientation(LinearLayout.VERTICAL);
         padding = ImageTransforms.dpToPx(10);
      }

      this.itemBar.setPadding(padding, padding, padding, padding);
      layout.addView(this.itemBar, lp);
      layout.addView(this.topArrow, lpTopArrow);
      layout.addView(this.bottomArrow, lpBottomArrow);
      this.popupWindow = new PopupWindow(ctx);
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      this.popupWindow.setTouchable(true);
      // The window is touchable and outside-touchable but not focusable. Outside touches therefore
      // reach the interceptor, where DismissTouchListener closes the popup.
      this.popupWindow.setFocusable(false);
      this.popupWindow.setOutsideTouchable(true);
      this.popupWindow.setTouchInterceptor(new DismissTouchListener(this));
      layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      this.root = layout;
      this.popupWindow.setContentView(this.root);
   }

   // Decodes the obfuscated string constants
   private static String decode(char[] chars) {
      int length = chars.length;
      for (int index = 0; length > index; index++) {
         char current = chars[index];
         int key;
         switch (index % 5) {
            case 0:
               key = 10;
               break;
            case 1:
               key = 17;
               break;
            case 2:
               key = 52;
               break;
            case 3:
               key = 36;
               break;
            default:
               key = 6;
               break;
         }
         // XORs each char in place with a key chosen by its index modulo 5, so the key pattern
         // repeats every five chars. The passed array is overwritten, and the result is interned.
         chars[index] = (char)(key ^ current);
      }
      return new String(chars).intern();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      // A one-char array gets one extra XOR before decode. Arrays of other lengths pass through
      // unchanged.
      if (chars.length == 1) {
         chars[0] ^= 6;
      }
      return chars;
   }

   public final void dismiss() {
      this.popupWindow.dismiss();
   }

   public final void showAt(Context context, View anchorView, int xOffset) {
      int[] screenPos = new int[2];
      anchorView.getLocationOnScreen(screenPos);
      int anchorX = screenPos[0];
      int anchorTop = screenPos[1];
      int anchorBottom = screenPos[1] + anchorView.getHeight();
      // Measures the content so the popup size and the arrow widths used below are known before
      // showing.
      this.root.measure(-2, -2);
      int popupHeight = this.root.getMeasuredHeight();
      int popupWidth = this.root.getMeasuredWidth();
      WindowManager wm = (WindowManager)context.getSystemService(strings[2]);
      int screenWidth = wm.getDefaultDisplay().getWidth();
      int screenHeight = wm.getDefaultDisplay().getHeight();
      // Centres the popup on anchorX + xOffset. arrowCenterX starts at the popup's middle, in
      // popup coordinates.
      int popupX = anchorX + xOffset - popupWidth / 2;
      int popupY = 0;
      int arrowCenterX = popupWidth / 2;
      // Clamping moves the arrow by the same amount, so it keeps pointing at the target. Width 200
      // and target 40 give popupX -60, so the arrow moves to 40 and popupX becomes 0. On a
      // 1080-wide screen, target 1050 gives popupX 950, an overflow of 70, arrow 170 and popupX
      // 880.
      if (popupX < 0) {
         arrowCenterX += popupX;
         popupX = 0;
      } else if (popupX + popupWidth > screenWidth) {
         arrowCenterX += popupX + popupWidth - screenWidth;
         popupX = screenWidth - popupWidth;
      }

      // The popup goes above when there is more space above the anchor than below; a tie places it
      // below.
      boolean aboveAnchor = anchorTop > screenHeight - anchorBottom;
      ImageView visibleArrow;
      if (aboveAnchor) {
         popupY = anchorTop - popupHeight;
         visibleArrow = this.bottomArrow;
         this.bottomArrow.setVisibility(View.VISIBLE);
         this.topArrow.setVisibility(View.GONE);
      } else {
         popupY = anchorBottom;
         visibleArrow = this.topArrow;
         this.topArrow.setVisibility(View.VISIBLE);
         this.bottomArrow.setVisibility(View.GONE);
      }

      int arrowWidth = visibleArrow.getMeasuredWidth();
      // Keeps the whole arrow within the popup width, even after an edge clamp.
      if (arrowCenterX - arrowWidth / 2 < 0) {
         arrowCenterX = arrowWidth / 2;
      } else if (arrowCenterX + arrowWidth / 2 > popupWidth) {
         arrowCenterX = popupWidth - arrowWidth / 2;
      }

      // RelativeLayout params extend MarginLayoutParams, so the cast holds. The left margin
      // centres the arrow on arrowCenterX.
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)visibleArrow.getLayoutParams();
      params.leftMargin = arrowCenterX - arrowWidth / 2;
      String animName = aboveAnchor ? strings[0] : strings[1];
      int animStyle = ResourceLoader.getStyleId(animName);
      // Only a positive style id is applied; otherwise the window keeps its current animation.
      if (animStyle > 0) {
         this.popupWindow.setAnimationStyle(animStyle);
      }

      this.popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY);
   }

   /**
    * Icon and label are each optional, so an item with neither still gets an empty clickable view.
    */
   public final void addItem(Context ctx, PopupItem item) {
      if (this.items == null) {
         this.items = new ArrayList<>();
      }

      this.items.add(item);
      int padding = ImageTransforms.dpToPx(5);
      ImageView icon = null;
      if (item.icon != null) {
         icon = new ImageView(ctx);
         icon.setImageDrawable(item.icon);
      }

      TextView textView = null;
      if (item.label != null) {
         textView = new TextView(ctx);
         textView.setText(item.label);
         textView.setTextColor(Color.WHITE);
         textView.setTextSize(ImageTransforms.scaleTextSize(16));
      }

      LinearLayout.LayoutParams lp;
      LinearLayout itemLayout = new LinearLayout(ctx);
      // A horizontal bar stacks each icon above a centred label. A vertical bar puts the icon left
      // of a vertically centred label, 5dp apart.
      if (this.orientation == Orientation.HORIZONTAL) {
         itemLayout.setOrientation(LinearLayout.VERTICAL);
         if (icon != null) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            itemLayout.addView(icon, lp);
         }

         if (textView != null) {
            textView.setPadding(padding, 0, padding, 0);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         }

         lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         this.itemBar.addView(itemLayout, lp);
      } else {
         itemLayout.setOrientation(LinearLayout.HORIZONTAL);
         if (icon != null) {
            itemLayout.addView(icon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
         }

         if (textView != null) {
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(padding, 0, padding, 0);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.leftMargin = ImageTransforms.dpToPx(5);
            itemLayout.addView(textView, lp);
         }

         lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         lp.topMargin = ImageTransforms.dpToPx(5);
         lp.bottomMargin = lp.topMargin;
         // The item is already in items, so size minus one is the earlier count, and the view is
         // placed after the existing item views.
         this.itemBar.addView(itemLayout, this.items.size() - 1, lp);
      }

      itemLayout.setClickable(true);
      itemLayout.setFocusable(true);
      itemLayout.setPadding(padding, padding, padding, padding);
      // The tag ties the view to its item: onClick reads it back, and findItemView searches by it.
      itemLayout.setTag(item);
      itemLayout.setOnClickListener(this);
   }

   public final void setListener(PopupItemListener listener) {
      this.listener = listener;
   }

   /**
    * Also clears each item's label and icon before emptying the list.
    */
   public final void release() {
      this.popupWindow = null;
      this.root = null;
      this.itemBar = null;
      this.topArrow = null;
      this.bottomArrow = null;
      if (this.items != null) {
         for (PopupItem item : this.items) {
            item.label = null;
            item.icon = null;
         }

         this.items.clear();
         this.items = null;
      }

      this.listener = null;
   }

   /**
    * Applies one multiply colour filter to the bar background and both arrows, skipping missing
    * drawables. It needs the views, so it must run before release.
    */
   public final void tintDrawables() {
      Drawable bg = this.itemBar.getBackground();
      if (bg != null) {
         bg.setColorFilter(-14145496, PorterDuff.Mode.MULTIPLY);
      }

      Drawable topArrowDrawable = this.topArrow.getDrawable();
      if (topArrowDrawable != null) {
         topArrowDrawable.setColorFilter(-14145496, PorterDuff.Mode.MULTIPLY);
      }

      Drawable bottomArrowDrawable = this.bottomArrow.getDrawable();
      if (bottomArrowDrawable != null) {
         bottomArrowDrawable.setColorFilter(-14145496, PorterDuff.Mode.MULTIPLY);
      }

   }

   /**
    * Returns the first item with a matching id, so with duplicate ids the earliest wins. Returns
    * null when there are no items or no match.
    */
   public final View findItemView(int itemId) {
      PopupItem item = null;
      if (this.items != null) {
         for (PopupItem currentItem : this.items) {
            if (currentItem.itemId == itemId) {
               item = currentItem;
               break;
            }
         }
      }

      return item != null ? this.itemBar.findViewWithTag(item) : null;
   }

   /**
    * The listener is called only if it is set and the view has a tag. The popup is dismissed
    * either way, after the callback.
    */
   @Override
   public final void onClick(View v) {
      if (this.listener != null) {
         PopupItem item = (PopupItem)v.getTag();
         if (item != null) {
            this.listener.onItemSelected(item);
         }
      }

      this.popupWindow.dismiss();
   }
}
