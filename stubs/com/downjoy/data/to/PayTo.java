/*
 * Stand-in for the Downjoy billing SDK's payment order (see com.downjoy.Downjoy).
 */
package com.downjoy.data.to;

public class PayTo {
    private String transNo;
    private String dcnPayCode;

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public void setDcnPayCode(String dcnPayCode) {
        this.dcnPayCode = dcnPayCode;
    }

    @Override
    public String toString() {
        return "transNo=" + transNo + " payCode=" + dcnPayCode;
    }
}
