/*
 * Holds an immutable set of visual settings (background, text colour and shadow, size, padding,
 * gravity, image and font) filled in through the nested StyleBuilder. The builder starts from
 * defaults, its setter changes one value and returns the builder for chaining, and build() hands
 * it to the private constructor, which copies each field across. Three ready-made styles differ
 * from the defaults only in their background colour value.
 */
package de.bratenix.android.widget.style;

import android.graphics.drawable.Drawable;
import android.widget.ImageView.ScaleType;

/**
 * Styling rules. Use the {@link StyleBuilder} to create an instance of this class.
 */
public class Style {

    /**
     * The colours are ARGB ints with a full alpha byte; every other setting comes from the builder
     * defaults.
     */
    public static final Style INFO = new StyleBuilder()//
            .setBackgroundColorValue(0xff33B5E5)// holo_blue_light
            .build();

    public static final Style ALERT = new StyleBuilder()//
            .setBackgroundColorValue(0xffFF4444)// holo_red_light
            .build();

    public static final Style CONFIRM = new StyleBuilder().//
            setBackgroundColorValue(0xff99CC00)// holo_green_light
            .build();

    /**
     * Fields are final and package-private, so classes in this package read them directly and none
     * can be reassigned after construction.
     */
    final StyleConfiguration configuration;

    /**
     * Colour can come from a resource id or a direct value; the builder keeps both, with the value
     * defaulting to -1 and the resource id to holo_blue_light.
     */
    final int backgroundColorResourceId;
    final int backgroundDrawableResourceId;
    final int backgroundColorValue;

    final boolean isTileEnabled;

    final int textColorResourceId;
    final int textColorValue;

    /**
     * Size, padding and font each have a direct value and a resource-id alternative, both carried
     * over unchanged.
     */
    final int heightInPixels;
    final int heightDimensionResId;

    final int widthInPixels;
    final int widthDimensionResId;

    final int gravity;

    /**
     * Only the Drawable reference is copied, so the same Drawable object is shared by the builder
     * and every Style built from it.
     */
    final Drawable imageDrawable;
    final int imageResId;

    final ScaleType imageScaleType;

    final int textSize;

    final int textShadowColorResId;

    final float textShadowRadius;
    final float textShadowDy;
    final float textShadowDx;

    final int textAppearanceResId;

    final int paddingInPixels;

    final int paddingDimensionResId;

    final String fontName;
    final int fontNameResId;

    /**
     * This constructor is private - use a {@link StyleBuilder} to construct a
     * {@link Style}.
     * <p/>
     * The parameter originate from the {@link StyleBuilder}.
     *
     * @param builder the builder to use to create an instance of this class.
     */
    private Style(StyleBuilder builder) {

        // Because every field is final, the compiler requires each to be assigned here; a new
        // field in Style must also be copied from the builder.
        configuration = builder.configuration;

        backgroundColorResourceId = builder.backgroundColorResourceId;
        backgroundDrawableResourceId = builder.backgroundDrawableResourceId;
        isTileEnabled = builder.isTileEnabled;

        textColorResourceId = builder.textColorResourceId;
        textColorValue = builder.textColorValue;

        heightInPixels = builder.heightInPixels;
        heightDimensionResId = builder.heightDimensionResId;

        widthInPixels = builder.widthInPixels;
        widthDimensionResId = builder.widthDimensionResId;

        gravity = builder.gravity;

        imageDrawable = builder.imageDrawable;
        textSize = builder.textSize;

        textShadowColorResId = builder.textShadowColorResId;

        textShadowRadius = builder.textShadowRadius;
        textShadowDy = builder.textShadowDy;
        textShadowDx = builder.textShadowDx;

        textAppearanceResId = builder.textAppearanceResId;

        imageResId = builder.imageResId;
        imageScaleType = builder.imageScaleType;

        paddingInPixels = builder.paddingInPixels;
        paddingDimensionResId = builder.paddingDimensionResId;

        backgroundColorValue = builder.backgroundColorValue;

        fontName = builder.fontName;
        fontNameResId = builder.fontNameResId;
    }

    @Override
    public String toString() {
        // Lists every field, using the configuration's and Drawable's own toString output as is.
        return "Style{" + "configuration=" + configuration + ", backgroundColorResourceId="
                + backgroundColorResourceId + ", backgroundDrawableResourceId="
                + backgroundDrawableResourceId + ", backgroundColorValue="
                + backgroundColorValue + ", isTileEnabled=" + isTileEnabled
                + ", textColorResourceId=" + textColorResourceId + ", textColorValue="
                + textColorValue + ", heightInPixels=" + heightInPixels
                + ", heightDimensionResId=" + heightDimensionResId + ", widthInPixels="
                + widthInPixels + ", widthDimensionResId=" + widthDimensionResId + ", gravity="
                + gravity + ", imageDrawable=" + imageDrawable
                + ", imageResId=" + imageResId + ", imageScaleType=" + imageScaleType
                + ", textSize=" + textSize + ", textShadowColorResId="
                + textShadowColorResId + ", textShadowRadius=" + textShadowRadius + ", textShadowDy="
                + textShadowDy + ", textShadowDx=" + textShadowDx + ", textAppearanceResId="
                + textAppearanceResId + ", paddingInPixels=" + paddingInPixels + ", paddingDimensionResId=" + paddingDimensionResId + ", fontName=" + fontName + ", fontNameResId=" + fontNameResId + "}";
    }

    public static class StyleBuilder {

        /**
         * Defaults apply to any value no setter changes; the builder stays mutable, so build() can
         * be called again after further setters for another Style.
         */
        private StyleConfiguration configuration = StyleConfiguration.DEFAULT;

        /**
         * Padding is 10 pixels unless changed; paddingDimensionResId, like the other unset ints
         * here, starts at 0.
         */
        private int paddingInPixels = 10;
        private int paddingDimensionResId;

        private int backgroundColorResourceId = android.R.color.holo_blue_light;
        private int backgroundDrawableResourceId = 0;
        private int backgroundColorValue = -1;

        private boolean isTileEnabled = false;

        private int textColorResourceId = android.R.color.white;
        private int textColorValue = -1;

        private int heightInPixels = -2;//ViewGroup.LayoutParams.WRAP_CONTENT
        private int heightDimensionResId;

        private int widthInPixels = -1;//ViewGroup.LayoutParams.MATCH_PARENT
        private int widthDimensionResId;

        private int gravity = 17;

        private int textSize;

        private int textShadowColorResId;

        private float textShadowRadius;

        private float textShadowDx;

        private float textShadowDy;

        private int textAppearanceResId;

        private Drawable imageDrawable = null;
        private int imageResId = 0;

        /**
         * FIT_XY stretches the image to fill its view, ignoring aspect ratio.
         */
        private ScaleType imageScaleType = ScaleType.FIT_XY;

        private String fontName = null;
        private int fontNameResId = 0;


        /**
         * Replaces the background colour value and returns this builder so calls chain as in INFO,
         * ALERT and CONFIRM.
         */
        public StyleBuilder setBackgroundColorValue(int backgroundColorValue) {
            this.backgroundColorValue = backgroundColorValue;
            return this;
        }





        /**
         * Each call creates a new Style from the builder's current values.
         */
        public Style build() {
            return new Style(this);
        }
    }
}
