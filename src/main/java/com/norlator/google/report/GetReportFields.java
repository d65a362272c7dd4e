/*
 * Asks the ReportDefinitionService for the fields of a report type and returns their names,
 * leaving out fields the code marks as unable to be queried with other fields. CreateReport uses
 * the returned array directly as its selector's field list.
 */
package com.norlator.google.report;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ReportDefinitionField;
import com.google.api.adwords.v201008.cm.ReportDefinitionReportType;
import com.google.api.adwords.v201008.cm.ReportDefinitionServiceInterface;
import com.norlator.common.GoogleConfig;

import java.util.Arrays;

/**
 * Retrieves the valid fields for a given report type.
 */
public class GetReportFields {

    /**
     * Properties from this config build a new AdWordsUser on each call to get.
     */
    GoogleConfig config;
    
    public GetReportFields(GoogleConfig config) {
        this.config = config;
    }
    
    public String[] get(String type) throws Exception {
        String[] fields = null;
        
        try {
            AdWordsUser user = new AdWordsUser(config.getProperties());
            
            ReportDefinitionServiceInterface reportDefinitionService = (ReportDefinitionServiceInterface) user.getService(AdWordsService.V201008.REPORT_DEFINITION_SERVICE);
            
            // type must be a report type value accepted by fromValue, e.g.
            // KEYWORDS_PERFORMANCE_REPORT.
            ReportDefinitionField[] reportDefinitionFields = reportDefinitionService.getReportFields(ReportDefinitionReportType.fromValue(type));
           
            // Sized for all returned fields; i counts the names kept, and the array is trimmed
            // afterwards.
            fields = new String[reportDefinitionFields.length];
            int i = 0;
            // 跳过不能与其他字段一起查询的字段
            for (ReportDefinitionField reportDefinitionField : reportDefinitionFields) {
                // ConversionCategoryName, ConversionTypeName and HourOfDay are dropped for every
                // report type.
                if(!"ConversionCategoryName".equals(reportDefinitionField.getFieldName()) && !"ConversionTypeName".equals(reportDefinitionField.getFieldName())) {
                    if(!"HourOfDay".equals(reportDefinitionField.getFieldName())) {
                        // ClickType is dropped only for KEYWORDS_PERFORMANCE_REPORT and
                        // AD_PERFORMANCE_REPORT and kept for all other types. For example, a
                        // keyword report returning 40 fields, two of them ClickType and HourOfDay,
                        // yields 38 names.
                        if(!"KEYWORDS_PERFORMANCE_REPORT".equals(type) || !"ClickType".equals(reportDefinitionField.getFieldName())) {
                            if(!"AD_PERFORMANCE_REPORT".equals(type) || !"ClickType".equals(reportDefinitionField.getFieldName())) {
                                fields[i] = reportDefinitionField.getFieldName();
                                i++;
                            }
                        }
                    }
                }
            }
            // Trimming to i removes the null slots left by skipped fields.
            fields = Arrays.copyOf(fields, i);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
       
        return fields;
    }
    
    public static void main(String args[]) throws Exception {
        GoogleConfig gc = new GoogleConfig("someone@mail.example", "PASSWORD");
        
        // The returned field names are discarded, so this only checks that the call succeeds.
        new GetReportFields(gc).get("KEYWORDS_PERFORMANCE_REPORT");
    }
}
