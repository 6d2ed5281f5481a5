package com.Fendavel.modules.data.localRequest.fengshui;

import com.Fendavel.tools.json.annotation.FieldAlias;
import com.Fendavel.modules.data.localRequest.EndpointRequest;
import com.Fendavel.modules.data.localRequest.SimpleDate;
import com.nd.sdp.imapp.fix.Hack;

/**
 * 文昌位 and study luck (LuckFortune) of one person in one year.
 */
public class LearnUpRequest extends EndpointRequest {
    @FieldAlias(name = "iyear")
    private String year;

    @FieldAlias(name = "sex")
    private String sex;

    @FieldAlias(name = "birthdate")
    private SimpleDate birthDate;

    /**
     * year is the year of the reading as text; only the padded birth date is signed.
     */
    public LearnUpRequest(String year, String sex, SimpleDate birthDate) {
        super("learnup");
        this.year = year;
        this.sex = sex;
        this.birthDate = birthDate;
        buildCheckCode(this.birthDate.formatStandard());
        // 引用 Hack 类，永不执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
