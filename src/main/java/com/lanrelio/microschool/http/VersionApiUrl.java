package com.lanrelio.microschool.http;

import com.lanrelio.microschool.annotations.Host;

/**
 * 版本检测等应用接口地址
 */
@Host("https://www.sh.smartedu.cn/wisdom-edu-app-mobile-service/")
public interface VersionApiUrl {
}
