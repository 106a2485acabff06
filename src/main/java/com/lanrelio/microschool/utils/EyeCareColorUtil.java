package com.lanrelio.microschool.utils;

import android.graphics.Color;

/**
 * 护眼颜色处理工具
 */
public class EyeCareColorUtil {
    
    /**
     * 根据护眼指数获取滤镜颜色
     * @param eyeCareIndex 护眼指数 10-80
     * @return 滤镜颜色值
     */
    public static int getFilterColor(int eyeCareIndex) {
        // 限制防护指数在10-80之间
        int limitedIndex = Math.min(80, Math.max(10, eyeCareIndex));
        
        // 计算归一化值
        float normalizedIndex = limitedIndex / 80.0f;
        
        // 计算ARGB各分量的值
        int alpha = (int)(180 * normalizedIndex); // 透明度: 最大180
        // At index 80 the color is alpha 180 with RGB (10, 10, 0). At index 10, normalized 0.125
        // gives alpha 22 with RGB (176, 158, 52).
        int red = (int)(200 - normalizedIndex * 190);   // 红色: 递减到10
        int green = (int)(180 - normalizedIndex * 170); // 绿色: 递减到10
        int blue = (int)(60 - normalizedIndex * 60);    // 蓝色: 递减到0
        
        return Color.argb(alpha, red, green, blue);
    }
    
    /**
     * 获取固定的黄色滤镜颜色
     * @return 黄色滤镜颜色值
     */
    public int getFilterColor() {
        return Color.argb(67, 129, 116, 38);
    }
}
