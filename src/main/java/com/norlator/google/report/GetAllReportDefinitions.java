/*
 * Prints the report definitions the ReportDefinitionService returns for an empty selector. Each
 * definition gets one line with its name, report type, date range type and id. A notice is printed
 * when the page has no entries. main runs this with sample credentials.
 */
package com.norlator.google.report;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.ReportDefinition;
import com.google.api.adwords.v201008.cm.ReportDefinitionPage;
import com.google.api.adwords.v201008.cm.ReportDefinitionSelector;
import com.google.api.adwords.v201008.cm.ReportDefinitionServiceInterface;
import com.norlator.common.GoogleConfig;

/**
 *列出所有的报告定义
 *@method get
 * @throws Exception 
 */
public class GetAllReportDefinitions {

    /**
     * Properties from this config build the AdWordsUser on each call to get.
     */
    GoogleConfig config;
    
    public GetAllReportDefinitions(GoogleConfig config) {
        this.config = config;
    }
    
    public void get() throws Exception {
        try {
            AdWordsUser user = new AdWordsUser(config.getProperties());
            
            ReportDefinitionServiceInterface reportDefinitionService = (ReportDefinitionServiceInterface) user.getService(AdWordsService.V201008.REPORT_DEFINITION_SERVICE);
            
            // No filters or paging are set, so the service's defaults decide which definitions
            // come back.
            ReportDefinitionSelector selector = new ReportDefinitionSelector();
            
            ReportDefinitionPage page = reportDefinitionService.get(selector);
            
            // A null entries array prints the notice instead of iterating.
            if (page.getEntries() != null) {
                for (ReportDefinition reportDefinition : page.getEntries()) {
                    // A definition made by CreateReport would print as
                    // "报告,KEYWORDS_PERFORMANCE_REPORT,CUSTOM_DATE,id=" followed by its id.
                    System.out.println(reportDefinition.getReportName() + "," + reportDefinition.getReportType().getValue() + "," + reportDefinition.getDateRangeType().getValue() +  ",id=" + reportDefinition.getId());
                }
            } else {
                System.out.println("No report definitions were found.");
            }      
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, and only the message is rethrown.
            throw new Exception(e.getMessage());
        }
    }
    
    /**
     * Manual entry point; nothing is returned, only printed.
     */
    public static void main(String args[]) throws Exception {
        GoogleConfig gc = new GoogleConfig("someone@mail.example", "PASSWORD");
        
        new GetAllReportDefinitions(gc).get();
    }
}
