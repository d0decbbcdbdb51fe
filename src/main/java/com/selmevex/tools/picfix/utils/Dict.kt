/*
 * Supplies fixed phone-model lookup data and display text, each as a freshly built collection.
 * getPhoneModel returns a numbered table of 132 model names. getHUAWEIName turns a device model
 * code into a readable name. getRecommendList returns eleven review-style messages. Nothing is
 * shared between calls: each method builds and fills a new collection every time it runs, so a
 * caller may change what it gets back without affecting later calls, and no call order is needed.
 */
package com.selmevex.tools.picfix.utils

import android.util.ArrayMap

/**
 * A Kotlin object is a single, lazily created instance, so these methods are called as
 * Dict.getPhoneModel() and so on, with no construction; it holds no fields.
 */
object Dict {
    /**
     * Keys are the strings "1" through "132", with no gaps or repeats, so a caller passes the
     * number as text, for example strings["21"]; a number outside that range, or one with a
     * leading zero such as "021", finds no entry.
     */
    fun getPhoneModel(): ArrayMap<String, String> {
        // Android's ArrayMap keeps its keys sorted by hash code, not by insertion order, so
        // iterating this map does not yield "1", "2", "3" in sequence; to get the numbered order,
        // look keys up one by one from 1 to size.
        val strings = ArrayMap<String, String>()
        strings["1"] = "魅族 17"
        strings["2"] = "魅族 17 Pro"
        strings["3"] = "魅族 16"
        strings["4"] = "魅族 16 Xs"
        strings["5"] = "魅族 16T"
        strings["6"] = "魅族 16s"
        strings["7"] = "魅族 16s Pro"
        strings["8"] = "魅族 Note9"
        strings["9"] = "魅族 Note8"
        strings["10"] = "魅族 X8"
        strings["11"] = "魅族 V8"
        strings["12"] = "魅族 Note7"
        strings["13"] = "魅族 Note6"
        strings["14"] = "魅族 Note5"
        strings["15"] = "魅族 Note4"
        strings["16"] = "魅蓝 E3"
        strings["17"] = "魅蓝 S6"
        strings["18"] = "魅蓝 E2"
        strings["19"] = "魅蓝 X"
        strings["20"] = "魅蓝 5S"
        strings["21"] = "OPPO Find X3"
        strings["22"] = "OPPO K7"
        strings["23"] = "OPPO Reno4"
        strings["24"] = "OPPO Reno5"
        strings["25"] = "OPPO Reno5 Pro"
        strings["26"] = "OPPO Reno5 Pro+"
        strings["27"] = "OPPO R1"
        strings["28"] = "OPPO R2"
        strings["29"] = "OPPO R3"
        strings["30"] = "OPPO R4"
        strings["31"] = "OPPO R5"
        strings["32"] = "OPPO R6"
        strings["33"] = "OPPO R7"
        strings["34"] = "OPPO R9"
        strings["35"] = "OPPO R9s"
        strings["36"] = "OPPO R11"
        strings["37"] = "OPPO R11 Plus"
        strings["38"] = "OPPO R7 plus"
        strings["39"] = "OPPO R9 plus"
        strings["40"] = "OPPO A11"
        strings["41"] = "OPPO A33"
        strings["42"] = "OPPO A37"
        strings["43"] = "OPPO A41"
        strings["44"] = "OPPO A61s"
        strings["45"] = "OPPO A53"
        strings["46"] = "OPPO A59"
        strings["47"] = "OPPO A59s"
        strings["48"] = "OPPO A57s"
        strings["49"] = "OPPO A77"
        strings["50"] = "OPPO A93"
        strings["51"] = "Xiaomi 2"
        strings["52"] = "Xiaomi 2A"
        strings["53"] = "Xiaomi 2S"
        strings["54"] = "Xiaomi 3"
        strings["55"] = "Xiaomi 4"
        strings["56"] = "Xiaomi 4C"
        strings["57"] = "Xiaomi 4S"
        strings["58"] = "Xiaomi Note"
        strings["59"] = "Xiaomi Pro"
        strings["60"] = "Xiaomi 5"
        strings["61"] = "Xiaomi 5s"
        strings["62"] = "Xiaomi 5s Plus"
        strings["63"] = "Xiaomi Note2"
        strings["64"] = "Xiaomi mix"
        strings["65"] = "Xiaomi 6"
        strings["66"] = "Xiaomi 6s"
        strings["67"] = "Xiaomi 10"
        strings["68"] = "Xiaomi 10青春版"
        strings["69"] = "Xiaomi 11"
        strings["70"] = "Redmi 10X"
        strings["71"] = "Redmi 10X Pro"
        strings["72"] = "Redmi Note 9"
        strings["73"] = "Redmi Note 9 Pro"
        strings["74"] = "Redmi Note 8"
        strings["75"] = "Redmi Note 8 Pro"
        strings["76"] = "Redmi 9"
        strings["77"] = "Redmi 9A"
        strings["78"] = "Redmi 8"
        strings["79"] = "Redmi 8A"
        strings["80"] = "Redmi K30"
        strings["81"] = "Redmi K30S"
        strings["82"] = "Redmi 7"
        strings["83"] = "Redmi 6 Pro"
        strings["84"] = "Redmi 6A"
        strings["85"] = "Redmi 6"
        strings["86"] = "Redmi 5"
        strings["87"] = "Redmi 5 Plus"
        strings["88"] = "Redmi 5A"
        strings["89"] = "Redmi 4X"
        strings["90"] = "Redmi 4"
        strings["91"] = "Redmi 4A"
        strings["92"] = "Redmi 3X"
        strings["93"] = "Redmi 3S"
        strings["94"] = "HUAWEI Mate7"
        strings["95"] = "HUAWEI Mate8"
        strings["96"] = "HUAWEI Mate9"
        strings["97"] = "HUAWEI Mate10"
        strings["98"] = "HUAWEI Mate20"
        strings["99"] = "HUAWEI Mate9 PLUS"
        strings["100"] = "HUAWEI P8"
        strings["101"] = "HUAWEI P9"
        strings["102"] = "HUAWEI P10"
        strings["103"] = "HUAWEI P9 PLUS"
        strings["104"] = "HUAWEI P10 PLUS"
        strings["105"] = "HUAWEI P8lite"
        strings["106"] = "HUAWEI V9"
        strings["107"] = "HUAWEI 畅玩4"
        strings["108"] = "HUAWEI 畅玩4C"
        strings["109"] = "HUAWEI 畅玩4X"
        strings["110"] = "HUAWEI 畅玩5"
        strings["111"] = "HUAWEI 畅玩5A"
        strings["112"] = "HUAWEI 畅玩6A"
        strings["113"] = "HUAWEI 畅享5S"
        strings["114"] = "HUAWEI 畅享6S"
        strings["115"] = "HUAWEI 畅享7"
        strings["116"] = "HUAWEI 畅享7PLUS"
        strings["117"] = "HUAWEI Nova2"
        strings["118"] = "HUAWEI Nova2 PLUS"
        strings["119"] = "HUAWEI 麦芒4"
        strings["120"] = "HUAWEI 麦芒5"
        strings["121"] = "荣耀3C"
        strings["122"] = "荣耀4A"
        strings["123"] = "荣耀4X"
        strings["124"] = "荣耀5"
        strings["125"] = "荣耀5X"
        strings["126"] = "荣耀6"
        strings["127"] = "荣耀6PLUS"
        strings["128"] = "荣耀7"
        strings["129"] = "荣耀7I"
        strings["130"] = "荣耀8"
        strings["131"] = "荣耀8青春版"
        strings["132"] = "荣耀NOTE8"

        // The caller owns this map; any change to it is lost on the next call, because a new map
        // is filled each time.
        return strings
    }

    // Maps a device model code to its marketing name; null when the code is unknown.
    fun getHUAWEIName(key: String): String? {
        // The whole table is rebuilt on every call, about ninety puts for each lookup, and is then
        // dropped after the single get at the end.
        val huaweiModel = ArrayMap<String, String>()
        // Each put maps one code to one name; a put with a code that is already present replaces
        // the stored name instead of adding a second entry.
        huaweiModel.put("ELE-AL00", "HUAWEI P30");
        huaweiModel.put("VOG-AL10", "HUAWEI P30 Pro");
        huaweiModel.put("EML-AL00", "HUAWEI P20");
        huaweiModel.put("CLT-AL00", "HUAWEI P20 Pro");
        huaweiModel.put("ALP-AL00", "HUAWEI Mate10");
        huaweiModel.put("BLA-AL00", "HUAWEI Mate10 Pro");
        // Codes that differ only by a trailing letter, such as BLA-AL00 and BLA-AL00P, are
        // separate keys; matching is exact and case-sensitive, so a code with extra characters or
        // different case returns null.
        huaweiModel.put("BLA-AL00P", "HUAWEI Mate10 保时捷版");
        huaweiModel.put("HMA-AL00", "HUAWEI Mate20");
        huaweiModel.put("LYA-AL00", "HUAWEI Mate20 Pro");
        huaweiModel.put("LYA-AL00P", "HUAWEI Mate20 保时捷版");
        huaweiModel.put("TAS-AN00", "HUAWEI Mate30");
        // Many codes share one name, e.g. TAS-AN00 and TAS-AL00 give the same string, because the
        // map is keyed only by code; a reverse lookup from name to code would therefore not be
        // unique.
        huaweiModel.put("TAS-AL00", "HUAWEI Mate30");
        huaweiModel.put("LIO-AN00", "HUAWEI Mate30 Pro");
        huaweiModel.put("LIO-AN00P", "HUAWEI Mate30 保时捷版");
        huaweiModel.put("NOH-AN00", "HUAWEI Mate40");
        huaweiModel.put("NOP-AN00", "HUAWEI Mate40 Pro");
        huaweiModel.put("NOP-AL00", "HUAWEI Mate40 保时捷版");
        huaweiModel.put("VOG-AL00", "HUAWEI P30 Pro");
        huaweiModel.put("SEA-AL10", "HUAWEI Nova5 Pro");
        huaweiModel.put("VCE-AL00", "HUAWEI Nova 4");
        huaweiModel.put("PAR-AL00", "HUAWEI Nova 3");
        huaweiModel.put("RIO-UL00", "HUAWEI G7Plus");
        huaweiModel.put("VNS-DL00", "HUAWEI G9青春版");
        huaweiModel.put("VNS-AL00", "HUAWEI G9青春版");
        huaweiModel.put("MT7-TL10", "HUAWEI Mate7");
        huaweiModel.put("MT7-CL00", "HUAWEI Mate7");
        huaweiModel.put("MT7-AL00", "HUAWEI Mate7");
        huaweiModel.put("NXT-TL00", "HUAWEI Mate8");
        huaweiModel.put("NXT-QL10", "HUAWEI Mate8");
        huaweiModel.put("MHA-AL00", "HUAWEI Mate9");
        huaweiModel.put("CRR-CL00", "HUAWEI Mates");
        huaweiModel.put("CRR-UL00", "HUAWEI Mates");
        huaweiModel.put("CRR-TL00", "HUAWEI Mates");
        huaweiModel.put("VTR-AL00", "HUAWEI P10");
        huaweiModel.put("VKY-AL00", "HUAWEI P10 PLUS");
        huaweiModel.put("GRA-UL10", "HUAWEI P8");
        huaweiModel.put("ALE-TL00", "HUAWEI P8lite");
        huaweiModel.put("EVA-AL10", "HUAWEI P9");
        huaweiModel.put("VIE-AL10", "HUAWEI P9 PLUS");
        huaweiModel.put("UK-AL20", "HUAWEI V9D");
        huaweiModel.put("PIC-AL00", "HUAWEI Nova2");
        huaweiModel.put("BAC-AL00", "HUAWEI Nova2 PLUS");
        huaweiModel.put("CHM-TL00H", "HUAWEI 畅玩 4C");
        huaweiModel.put("CHM-CL00", "HUAWEI 畅玩 4C");
        huaweiModel.put("CHE2-UL00", "HUAWEI 畅玩 4X");
        huaweiModel.put("CHE1-CL20", "HUAWEI 畅玩 4X");
        huaweiModel.put("CUN-AL00", "HUAWEI 畅玩 5");
        huaweiModel.put("CAM-AL00", "HUAWEI 畅玩 5A");
        huaweiModel.put("DLI-AL10", "HUAWEI 畅玩 6A");
        huaweiModel.put("BLN-AL40", "HUAWEI 畅玩 6X");
        huaweiModel.put("TAG-AL00", "HUAWEI 畅享 5S");
        huaweiModel.put("TAG-UL00", "HUAWEI 畅享 5S");
        huaweiModel.put("TAG-TL00", "HUAWEI 畅享 5S");
        huaweiModel.put("NCE-AL00", "HUAWEI 畅享 6");
        huaweiModel.put("NCE-AL10", "HUAWEI 畅享 6");
        huaweiModel.put("DIG-TL10", "HUAWEI 畅享 6S");
        huaweiModel.put("DIG-AL00", "HUAWEI 畅享 6S");
        huaweiModel.put("SLA-AL00", "HUAWEI 畅享 7");
        huaweiModel.put("TRT-AL10", "HUAWEI 畅享 7 PLUS");
        huaweiModel.put("ART-AL00X", "HUAWEI 畅享 10");
        huaweiModel.put("ART-AL00M", "HUAWEI 畅享 10");
        huaweiModel.put("RIO-AL00", "HUAWEI 麦芒 4");
        huaweiModel.put("MLA-TL00", "HUAWEI 麦芒 5");
        huaweiModel.put("MLA-AL10", "HUAWEI 麦芒 5");
        huaweiModel.put("H30-T00", "荣耀 3C");
        huaweiModel.put("SCL-TL00", "荣耀 4A");
        huaweiModel.put("SCL-AL00", "荣耀 4A");
        huaweiModel.put("SCL-CL00", "荣耀 4A");
        huaweiModel.put("CHE-TL00H", "荣耀 4X");
        // CUN-AL00 was already put earlier in this method; this second put replaces that value, so
        // getHUAWEIName("CUN-AL00") returns the name given here.
        huaweiModel.put("CUN-AL00", "荣耀 5");
        huaweiModel.put("KIW-AL10", "荣耀 5X");
        huaweiModel.put("KIW-UL00", "荣耀 5X");
        huaweiModel.put("KIW-AL20", "荣耀 5X");
        huaweiModel.put("H60-L03", "荣耀 6");
        huaweiModel.put("PE-TL00M", "荣耀 6 Plus");
        huaweiModel.put("PE-TL20", "荣耀 6 Plus");
        huaweiModel.put("PLK-AL10", "荣耀 7");
        huaweiModel.put("ATH-AL00", "荣耀 7I");
        huaweiModel.put("FRD-AL00", "荣耀 8");
        huaweiModel.put("PRA-AL00X", "荣耀 8 青春版");
        huaweiModel.put("EDI-AL10", "荣耀 NOTE8");
        huaweiModel.put("KNT-AL20", "荣耀 V8");
        huaweiModel.put("COL-AL10", "荣耀 10");
        huaweiModel.put("BKL-AL20", "荣耀 V10");
        huaweiModel.put("PCT-AL10", "荣耀 V20");
        huaweiModel.put("OXF-AN10", "荣耀 V30 PRO");
        huaweiModel.put("WLZ-AL10", "HUAWEI Nova6");
        // For any key not put above, including an empty string, get returns null; the caller must
        // handle that case.
        return huaweiModel[key];

    }

    /**
     * ArrayList keeps insertion order, so the eleven messages come back in the order they are
     * added, and a new list is built on every call.
     */
    fun getRecommendList(): ArrayList<String> {
        val tips = ArrayList<String>()
        tips.add("软件成功恢复了我的重要文件,可以自己操作，不用去店里维修,不用担心信息泄露的问题！")
        tips.add("挺不错的，之前删除了一个微信好友，别的方法都没找回来，是强力恢复帮我找回来了。")
        tips.add("这个软件操作也挺简单的，手机直接下载应用，根据提示扫描恢复就行了。")
        tips.add("女儿失手给我把一些重要的微信聊天记录和图片删了，还好找了回来，还是得感谢软件为我找回那些重要数据！")
        tips.add("2年前删除的好友竟然都找回来了，太开心了( •̀ ω •́ )y")
        tips.add("还不错，至少是安全的，没有影响到我的微信")
        tips.add("哈哈哈，表情包都找出来了，真的方便")
        tips.add("账单恢复那个恢复出了以前删除掉的转账记录，太棒了")
        tips.add("不知道恢复出厂设置以后能不能恢复，还没试")
        tips.add("恢复出的聊天记录还有待整理优化，其它还好")
        tips.add("换新手机了，想把旧手机数据彻底清理掉，一键删除功能还是挺好用的。")
        return tips
    }
}
