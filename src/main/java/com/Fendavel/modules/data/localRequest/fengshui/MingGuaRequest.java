package com.Fendavel.modules.data.localRequest.fengshui;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 命卦 and the good and bad directions (DivineResult) of one person for one category.
 */
public class MingGuaRequest extends EndpointRequest {
    @FieldAlias(name = "sex")
    private String sex;

    @FieldAlias(name = "sort")
    private String sort;

    @FieldAlias(name = "birthdate")
    private SimpleDate birthDate;

    /**
     * sort is the category picked on the screen, "" when none was; only the padded birth date is
     * signed.
     */
    public MingGuaRequest(String sex, String sort, SimpleDate birthDate) {
        super("minggua");
        this.sex = sex;
        this.sort = sort;
        this.birthDate = birthDate;
        buildCheckCode(this.birthDate.formatStandard());
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
