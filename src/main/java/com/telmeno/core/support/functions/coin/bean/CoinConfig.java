/*
 * Bean with no fields or methods, so its instances carry no data.
 */
package com.telmeno.core.support.functions.coin.bean;

public class CoinConfig {
}
