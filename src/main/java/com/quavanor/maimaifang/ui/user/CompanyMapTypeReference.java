package com.quavanor.maimaifang.ui.user;

import com.alibaba.fastjson.TypeReference;
import com.quavanor.maimaifang.bean.Company;

import java.util.List;
import java.util.Map;

/**
 * fastjson type of the letter-grouped company map: {"A": [company, ...], ...}.
 */
class CompanyMapTypeReference extends TypeReference<Map<String, List<Company>>> {
}
