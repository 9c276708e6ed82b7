package com.calneza.common.func;

/**
 * 加密解密函数表 *
 * <li>功能：对数据进行加/解密的函数表</li>
 */
public interface Encipherment {

	/**
	 * 解密字符串
	 * 
	 * @param cipherStr 密文
	 * @return 解密后的字符串
	 */
	String decrypt(String cipherStr);

	/**
	 * 加密字符串
	 * 
	 * @param plainStr 明文
	 * @return 加密后的字符串
	 */
	String encrypt(String plainStr);

}
