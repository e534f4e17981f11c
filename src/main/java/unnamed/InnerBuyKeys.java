/*
 * Combines BaseApi and FunctionInnerBuy into one interface and adds one string constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyKeys extends BaseApi, FunctionInnerBuy {

    String value = StringDecoder.decode(new byte[]{}, new byte[]{});
}
