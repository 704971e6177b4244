package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /**  Background color for CardView.
     */
    public static final int cardBackgroundColor=0x7f03007c;

    /**  Corner radius for CardView.
     */
    public static final int cardCornerRadius=0x7f03007d;

    /**  Elevation for CardView.
     */
    public static final int cardElevation=0x7f03007e;

    /**  Maximum Elevation for CardView.
     */
    public static final int cardMaxElevation=0x7f030080;

    /**  Whether CardView should add inner padding on platforms Lollipop and after.
     */
    public static final int cardPreventCornerOverlap=0x7f030081;

    /**  Add padding to CardView on v20 and before to prevent intersections between the Card content and rounded corners.
     */
    public static final int cardUseCompatPadding=0x7f030082;

    /**  Inner padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPadding=0x7f0300d5;

    /**  Bottom padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingBottom=0x7f0300d6;

    /**  Left padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingLeft=0x7f0300d7;

    /**  Right padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingRight=0x7f0300d8;

    /**  Top padding between the edges of the Card and children of the CardView.
     */
    public static final int contentPaddingTop=0x7f0300d9;

    /**  Default Card style
     */
    public static final int cardViewStyle=0x7f030083;
  }

  public static final class color {

    public static final int cardview_dark_background=0x7f05002d;

    public static final int cardview_light_background=0x7f05002e;

    public static final int cardview_shadow_end_color=0x7f05002f;

    public static final int cardview_shadow_start_color=0x7f050030;
  }

  public static final class dimen {

    public static final int cardview_compat_inset_shadow=0x7f060052;

    public static final int cardview_default_elevation=0x7f060053;

    public static final int cardview_default_radius=0x7f060054;
  }

  public static final class style {

    public static final int Base_CardView=0x7f110011;

    public static final int CardView=0x7f1100e4;

    /**
 CardView_Dark style can be used to create CardView with a black background
         */
    public static final int CardView_Dark=0x7f1100e5;

    /**
<p>CardView_Light style can be used to create CardView with a white background</p>
         */
    public static final int CardView_Light=0x7f1100e6;
  }

  public static final class styleable {
    /**  Attributes that can be used with a CardView.
       @see #CardView_android_minHeight
       @see #CardView_android_minWidth
       @see #CardView_cardBackgroundColor
       @see #CardView_cardCornerRadius
       @see #CardView_cardElevation
       @see #CardView_cardMaxElevation
       @see #CardView_cardPreventCornerOverlap
       @see #CardView_cardUseCompatPadding
       @see #CardView_contentPadding
       @see #CardView_contentPaddingBottom
       @see #CardView_contentPaddingLeft
       @see #CardView_contentPaddingRight
       @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f03007c, 0x7f03007d,
            0x7f03007e, 0x7f030080, 0x7f030081, 0x7f030082,
            0x7f0300d5, 0x7f0300d6, 0x7f0300d7, 0x7f0300d8,
            0x7f0300d9
    };

    /**
       <p>This attribute determines the minimum height of the CardView.

@see android.R.attr#minHeight
@attr name android:minHeight
     */
    public static final int CardView_android_minHeight = 1;

    /**
       <p>This attribute determines the minimum width of the CardView.

@see android.R.attr#minWidth
@attr name android:minWidth
     */
    public static final int CardView_android_minWidth = 0;

    /**
           Background color for CardView.
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
           Corner radius for CardView.
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
           Elevation for CardView.
     */
    public static final int CardView_cardElevation = 4;

    /**
           Maximum Elevation for CardView.
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
           Whether CardView should add inner padding on platforms Lollipop and after.
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
           Add padding to CardView on v20 and before to prevent intersections between the Card content and rounded corners.
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
           Inner padding between the edges of the Card and children of the CardView.
     */
    public static final int CardView_contentPadding = 8;

    /**
           Bottom padding between the edges of the Card and children of the CardView.
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
           Left padding between the edges of the Card and children of the CardView.
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
           Right padding between the edges of the Card and children of the CardView.
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
           Top padding between the edges of the Card and children of the CardView.
     */
    public static final int CardView_contentPaddingTop = 12;
  }
}
