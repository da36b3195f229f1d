/*
 * Bean that holds one coin amount as a double, read and set through its accessors.
 */
package com.telmeno.core.support.functions.coin.bean;

public class OperateCoinInfo {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
