/*
 * Returns one string chosen at random from a fixed static array.
 */
package com.quavanor.maimaifang.tips;

import java.util.Random;

/**
 * 随机选取一条提示语
 */
public class TipPicker {

    private static String[] tips = {
            "汪峰老师对不起，#麦好房#要上头条了！",
            "晚安，过去！#麦好房#开启全民躺着挣钱新纪元！",
            "屌丝变土豪？#麦好房#给你这样的机会！",
            "#麦好房#爆火，惊喜不断，谁能比我牛？",
            "#麦好房#就是你的小苹果，惊喜无极限！",
            "玩转#麦好房#，让你赚不停！",
            "#麦好房#帮你轻松赚钱想去哪就去哪！",
            "你不知道的2014，#麦好房#为您而来！",
            "#麦好房#惊喜每一步，赚钱无极限！",
            "#麦好房#下载就是赚到，简直就是捡钱！",
            "不流行捡肥皂了，上#麦好房#捡钱去啦！",
            "还在为缺钱闷闷不乐？#麦好房#一夜摇身变土豪！",
            "用了#麦好房#，感觉自己萌萌哒，赚钱如此容易！"
    };

    /**
     * A new Random per call picks an index from 0 to length - 1; with the thirteen entries,
     * nextInt(13) yields 0 to 12, each equally likely.
     */
    public static String randomTip() {
        return tips[new Random().nextInt(tips.length)];
    }
}
