package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用自己的 FileProvider，供安装包、分享图片等文件生成 content:// 地址
 */
public class VipGiftFileProvider extends FileProvider {
}
