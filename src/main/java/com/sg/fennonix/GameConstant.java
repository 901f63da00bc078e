/*
 * Holds shared constant values for the game: number-rendering style ids, text alignment codes,
 * draw-layer indices, debug render switches, a frame rate value and anchor bit combinations.
 * Classes that implement it can use these names unqualified, along with everything inherited from
 * PAK_ASSETS.
 */
package com.sg.fennonix;

public interface GameConstant extends PAK_ASSETS {
    // ------------------------------------
     int SCREEN_HEIGHT = 480;
     /**
      * The logical screen is 848x480.
      */
     int SCREEN_WIDTH = 848;
    public static final byte NUMBER_STYLE_15_GiftNum = 15;// 礼包
    /**
     * Both names share the value 14, so code given style 14 cannot tell coin text from shop text.
     */
    public static final byte NUMBER_STYLE_14_cgold = 14, NUMBER_STYLE_14_shop = 14;// 金币字 商店
    public static final byte NUMBER_STYLE_13_shuzi = 13;// 数字
    public static final byte NUMBER_STYLE_12_role = 12;// 角色属性
    public static final byte NUMBER_STYLE_11_rolek = 11;
    public static final byte NUMBER_STYLE_10_rank = 10;
    public static final byte NUMBER_STYLE_9_ranki = 9;// 关卡内
    public static final byte NUMBER_STYLE_8_main = 8;// 主页
    public static final byte NUMBER_STYLE_7_endl = 7;// 刷怪模式
    public static final byte NUMBER_STYLE_6_endle = 6;//endless
    public static final byte NUMBER_STYLE_5_batt = 5;// battle
    public static final byte NUMBER_STYLE_4_achi = 4;// 成就
    public static final byte NUMBER_STYLE_3_achie = 3;// achievement
    public static final byte NUMBER_STYLE_2_task = 2;
    public static final byte NUMBER_STYLE_1 = 1;// 逗号
    public static final byte NUMBER_STYLE_0 = 0;
    // ------------------------------------
    /**
     * 调试渲染的参数
     */
    boolean isShowFps = true;// FPS
    /**
     * Interface fields are implicitly public static final, so these debug switches are
     * compile-time constants and changing one needs a rebuild.
     */
    boolean isFilter = true;
    boolean isShowRect = false;
    boolean isShowRender = true;

    public static final byte NUMBER_LEFT = 0;
    public static final byte NUMBER_CENTER = 1;
    public static final byte NUMBER_RIGHT = 2;

    /**
     * Layer indices run from 0 to 4, named from bottom to top. LAYER5_MAX equals the number of
     * layers, so it fits as an array size or an exclusive loop bound.
     */
    int LAYER0_BOTTOM = 0;
    int LAYER1_MAP = 1;
    int LAYER2_SPRITE = 2;
    int LAYER3_UI = 3;
    int LAYER4_TOP = 4;

    int LAYER5_MAX = 5;

    int fps = 100;


    // ------------------------------------

    // anchor flags: center = 1, bottom = 2, top = 4, left = 8, right = 16
    public static final int ANTHOR_VCENTER_LEFT = 9;
    /**
     * Most anchors add one vertical flag to one horizontal flag from the list above, so each bit
     * can be tested on its own. For example, VCENTER_RIGHT = center 1 + right 16 = 17, and
     * TOP_LEFT = top 4 + left 8 = 12.
     */
    public static final int ANTHOR_VCENTER_RIGHT = 17;
    public static final int ANTHOR_BOTTOM_LEFT = 10;
    public static final int ANTHOR_BOTTOM_RIGHT = 18;
    public static final int ANTHOR_HCENTER_TOP = 5;
    public static final int ANTHOR_HCENTER_BOTTOM = 3;
    /**
     * Centering on both axes uses only the center flag 1, with no edge bits set.
     */
    public static final int ANTHOR_HCENTER_VCENTER = 1;
    public static final int ANTHOR_TOP_LEFT = 12;
    public static final int ANTHOR_TOP_RIGHT = 20;
}
