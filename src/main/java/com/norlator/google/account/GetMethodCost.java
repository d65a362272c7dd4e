/*
 * Asks the AdWords v201008 InfoService for the METHOD_COST usage of one service's mutate method
 * with the ADD operator over a date range, and returns that cost as a long. A new AdWordsUser is
 * built from the stored config on each call.
 */
package com.norlator.google.account;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.DateRange;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.info.ApiUsageInfo;
import com.google.api.adwords.v201008.info.ApiUsageType;
import com.google.api.adwords.v201008.info.InfoSelector;
import com.google.api.adwords.v201008.info.InfoServiceInterface;
import com.norlator.common.GoogleConfig;

/**
 * 获得对GOOGLE某个方法的调用数量
 */

public class GetMethodCost {
	 GoogleConfig config;
	 public GetMethodCost(GoogleConfig config)
	 {
		 this.config = config;
	 }
     /**
      * Returns 0 when the service sends back no usage info; the dates are passed to DateRange
      * unchanged, in the yyyyMMdd form that main uses.
      */
     public long get(String serviceName,String startDate,String endDate) throws Exception
     {
         long num = 0;
         try
         {
             AdWordsUser user = new AdWordsUser(config.getProperties());
 
             InfoServiceInterface infoService = (InfoServiceInterface) user.getService(AdWordsService.V201008.INFO_SERVICE);
 
             InfoSelector selector = new InfoSelector();
             selector.setApiUsageType(ApiUsageType.METHOD_COST);
             selector.setServiceName(serviceName);
             // Method and operator are fixed, so only the cost of mutate with ADD is counted,
             // whatever service is named.
             selector.setMethodName("mutate");
             selector.setOperator(Operator.ADD);
             selector.setDateRange(new DateRange(startDate, endDate));
 
             ApiUsageInfo apiUsageInfo = infoService.get(selector);
 
             if (apiUsageInfo != null) {
                 System.out.println("The cost of the method in API units is \"" + apiUsageInfo.getCost() + "\".");
                 num = apiUsageInfo.getCost();
             } else {
                 System.out.println("No api usage information was found.");
             }
         }
         catch (Exception e) {
        	 e.printStackTrace();
             // The rethrown exception carries only the message, not the cause, so the original
             // trace exists only in the printed output above.
             throw new Exception(e.getMessage());
         }
     
		 return num;
     }
 
     /**
      * Main method, to run this code standalone.
      */
     public static void main(String[] args) throws Exception
     {
         GoogleConfig gc = new GoogleConfig("analyst@mail.example", "YOUR_PASSWORD");
         GetMethodCost getMethodCost = new GetMethodCost(gc);
         // Prints the cost for AdGroupCriterionService for a single day.
         System.out.println(getMethodCost.get("AdGroupCriterionService","20110101","20110101"));
     }
}
