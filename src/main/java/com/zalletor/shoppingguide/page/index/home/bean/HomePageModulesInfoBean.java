/*
 * Holds the display settings of one home-page module: title, subtitle and logo text, a background
 * colour or image, margins, padding, module size, row count and several other integer settings. It
 * is a plain mutable holder with one getter and one setter per field and no further logic. Its
 * only behaviour is the constructor's defaults, which give every String field a non-null starting
 * value. HomePageModulesListBean carries one instance as its module_info, next to the module's
 * data list.
 */
package com.zalletor.shoppingguide.page.index.home.bean;

/**
 * 首页 - 模块信息Bean
 */

public class HomePageModulesInfoBean {

    /**
     * after_close, btn_interval and close_btn are not assigned in the constructor, so they start
     * at Java's default of 0, as every other int here does.
     */
    private int after_close;
    private String bg_color;
    private String bg_image;
    private int btn_interval;
    private int close_btn;
    private String logo;
    private int margin_bottom;
    private int margin_left;
    private int margin_right;
    private int margin_top;
    private int module_height;
    private int module_width;
    private int padding_bottom;
    private int padding_left;
    private int padding_right;
    private int padding_top;
    private int row_quantity;
    private String subtitle;
    private String title;
    private int title_visible;
    private int width_unit;


    /**
     * All five String fields (title, subtitle, bg_color, bg_image, logo) are set to "", so a
     * freshly built instance returns non-null text from their getters. The int assignments only
     * repeat Java's default of 0 and change nothing.
     */
    public HomePageModulesInfoBean() {
        this.title = "";
        this.subtitle = "";
        this.title_visible = 0;
        this.bg_color = "";
        this.bg_image = "";
        this.margin_top = 0;
        this.margin_bottom = 0;
        this.margin_left = 0;
        this.margin_right = 0;
        this.padding_left = 0;
        this.padding_right = 0;
        this.padding_top = 0;
        this.padding_bottom = 0;
        this.width_unit = 0;
        this.module_width = 0;
        this.module_height = 0;
        this.row_quantity = 0;
        this.logo = "";
    }

    public int getAfter_close() {
        return after_close;
    }

    /**
     * Each setter stores its argument unchecked. Passing null therefore replaces a constructor
     * default, and the matching getter then returns null.
     */
    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    /**
     * title_visible is kept as an int rather than a boolean, and this bean gives its values no
     * meaning.
     */
    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
