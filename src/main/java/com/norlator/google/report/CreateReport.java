/*
 * Creates one AdWords report definition through the v201008 ReportDefinitionService. create builds
 * a CUSTOM_DATE definition in CSVFOREXCEL format for the requested report type. It asks
 * GetReportFields for the selectable fields, which is a second service session with the same
 * GoogleConfig, and converts the dates by stripping hyphens. It then submits the definition with
 * an ADD mutate and returns the id the service assigns. main runs this with a sample query and
 * prints the id.
 */
package com.norlator.google.report;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.DateRange;
import com.google.api.adwords.v201008.cm.DownloadFormat;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.ReportDefinition;
import com.google.api.adwords.v201008.cm.ReportDefinitionDateRangeType;
import com.google.api.adwords.v201008.cm.ReportDefinitionOperation;
import com.google.api.adwords.v201008.cm.ReportDefinitionReportType;
import com.google.api.adwords.v201008.cm.ReportDefinitionServiceInterface;
import com.google.api.adwords.v201008.cm.Selector;
import com.norlator.common.GoogleConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建报告，一次创建一个报告
 * @method create
 * @param query     {reportType:'KEYWORDS_PERFORMANCE_REPORT',startDate:'2010-11-1',endDate='2010-12-2'}
 * @return  报告的ID
 */
public class CreateReport {

    /**
     * Its properties build a fresh AdWordsUser on every call, and the same config is passed on to
     * GetReportFields.
     */
    GoogleConfig config;
    
    public CreateReport(GoogleConfig config) {
        this.config = config;
    }
    
    /**
     * 创建报告
     * @param query  {reportType:'KEYWORDS_PERFORMANCE_REPORT',startDate:'2010-11-1',endDate='2010-12-2'}
     * @return 报告的ID
     * @throws Exception 
     */
    public String create(Map<String,String> query) throws Exception{
        // Stays empty if the service returns no definitions.
        String reportId = "";
        
        try {
            AdWordsUser user = new AdWordsUser(config.getProperties());
            
            ReportDefinitionServiceInterface reportDefinitionService = (ReportDefinitionServiceInterface) user.getService(AdWordsService.V201008.REPORT_DEFINITION_SERVICE);
            
            ReportDefinition reportDefinition = new ReportDefinition();
            
            reportDefinition.setReportName("报告");
            // The query must hold reportType, and the same string is reused below to look up the
            // fields.
            reportDefinition.setReportType(ReportDefinitionReportType.fromValue(query.get("reportType")));
            reportDefinition.setDateRangeType(ReportDefinitionDateRangeType.CUSTOM_DATE);
            reportDefinition.setDownloadFormat(DownloadFormat.CSVFOREXCEL);
            
            // 报告字段
            GetReportFields getReportFields = new GetReportFields(config);
            // The selector asks for every field GetReportFields keeps for this type, so the field
            // list changes with the report type.
            String[] fields = getReportFields.get(query.get("reportType"));
            
            //时间
            String startDate = query.get("startDate").replaceAll("\\-", "");
            String endDate = query.get("endDate").replaceAll("\\-", "");
            // Both dates had their hyphens removed, e.g. "2010-10-30" becomes "20101030". Digits
            // are not padded, so "2010-11-1" becomes "2010111". A missing date key throws inside
            // the try and is rethrown.
            DateRange dateRange = new DateRange(startDate,endDate);
          
            // The selector carries the fields, no predicates (null) and the custom date range.
            Selector selector = new Selector(fields,null,dateRange);
            reportDefinition.setSelector(selector);
                    
            ReportDefinitionOperation operation = new ReportDefinitionOperation();
            operation.setOperand(reportDefinition);
            // ADD makes the service store a new definition, so each call to create adds another
            // one.
            operation.setOperator(Operator.ADD);
            
            ReportDefinitionOperation[] operations = new ReportDefinitionOperation[] {operation};
            
            ReportDefinition[] result = reportDefinitionService.mutate(operations);
            
            // One operation is sent, and the loop keeps the id of the last returned definition.
            for (int i = 0; i < result.length; i++) {
                reportId = "" + result[i].getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, and the new Exception carries only the original message,
            // not the cause.
            throw new Exception(e.getMessage());
        }
       
        return reportId;
    }

    
    /**
     * Manual entry point with sample credentials and a keyword report query; it prints the new
     * report id.
     */
    public static void main(String args[]) throws Exception {
        GoogleConfig gc = new GoogleConfig("someone@mail.example", "PASSWORD");
        Map<String,String> query = new HashMap<String,String>();
        
        query.put("reportType", "KEYWORDS_PERFORMANCE_REPORT");
        query.put("startDate", "2010-10-30");
        query.put("endDate", "2010-11-02");
        
        String reportId = new CreateReport(gc).create(query);
        
        
        System.out.println(reportId);
    }
}
