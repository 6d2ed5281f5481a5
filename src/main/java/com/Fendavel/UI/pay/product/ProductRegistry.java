/*
 * Maps product ids to their PayInfo objects through a single shared instance. The constructor
 * registers each built-in product, and getProduct looks one up by id. Further products can be
 * added later through register.
 */
package com.Fendavel.UI.pay.product;

import com.Fendavel.UI.pay.order.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class ProductRegistry {
    /**
     * Created eagerly when the class loads, so the built-in products are registered before
     * getInstance first returns.
     */
    private static final ProductRegistry INSTANCE = new ProductRegistry();
    
    /**
     * 存储所有的产品
     */
    private final Map<Integer, PayInfo> products = new HashMap<>();
    
    /**
     * Registers eleven products; their ids are all distinct, so none replaces another.
     */
    private ProductRegistry() {
        register(new NameAnalysisProduct());
        register(new NamePdProduct());
        register(new NameYearProduct());
        register(new PhoneProduct());
        register(new TreasureProduct());
        register(new YsYearProduct());
        register(new YsMonthProduct());
        register(new DaysCjxProduct());
        register(new DaysCjx2Product());
        register(new CareerProduct());
        register(new HuangliProduct());
    }
    
    public static ProductRegistry getInstance() {
        return INSTANCE;
    }
    
    /**
     * Returns null for an id that was never registered.
     */
    public PayInfo getProduct(int productId) {
        return products.get(productId);
    }
    
    /**
     * A null argument is ignored; a second product with the same id replaces the earlier one.
     */
    public void register(PayInfo record) {
        if (record != null) {
            products.put(record.getProductId(), record);
        }
    }
}
