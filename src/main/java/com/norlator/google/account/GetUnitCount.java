package com.norlator.google.account;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.DateRange;
import com.google.api.adwords.v201008.info.ApiUsageInfo;
import com.google.api.adwords.v201008.info.ApiUsageType;
import com.google.api.adwords.v201008.info.InfoSelector;
import com.google.api.adwords.v201008.info.InfoServiceInterface;
import com.norlator.common.GoogleConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获得当月到目前止，用于对GOOGLE某个帐号的调用数量
 */
public class GetUnitCount {
	
	 GoogleConfig config;
	 /**
	  * 取当月数量构造函数
	  */
	 public GetUnitCount(GoogleConfig config)
	 {
		 this.config = config;
	 }
     /**
      * Returns the API units used from the first day of the current month through yesterday, or 0
      * if no info is returned.
      */
     public long get() throws Exception
     {
         long num = 0;
 
         try {
             AdWordsUser user = new AdWordsUser(config.getProperties());
 
             InfoServiceInterface infoService = (InfoServiceInterface) user.getService(AdWordsService.V201008.INFO_SERVICE);
             InfoSelector selector = new InfoSelector();
             selector.setApiUsageType(ApiUsageType.UNIT_COUNT);
             
             // The digits in the pattern are literal, so the day is always 01 of yesterday's month,
             // in the default time zone.
             String startDate = new SimpleDateFormat("yyyyMM01").format(new Date(new Date().getTime()-24*3600*1000));
             
             Date today = new Date();
             // 24*3600*1000 = 86,400,000 ms, which fits in an int. On 2011-04-15 the range is
             // 20110401-20110414; on 2011-05-01 it is the whole of April.
             Date yesterday = new Date((today.getTime()-24*3600*1000));
             String endDate = new SimpleDateFormat("yyyyMMdd").format(yesterday);
             
             selector.setDateRange(new DateRange(startDate, endDate));
 
             ApiUsageInfo apiUsageInfo = infoService.get(selector);
 
             if (apiUsageInfo != null) {
            	 num = apiUsageInfo.getCost();
             } 
         }
         catch (Exception e) {
        	 e.printStackTrace();
             // Only the message is rethrown, so the stack is printed first.
             throw new Exception(e.getMessage());
         }
         return num;
     }
 
     /**
      * Main method, to run this code standalone.
      */
     public static void main(String[] args) throws Exception
     {
         GoogleConfig gc = new GoogleConfig("analyst@mail.example", "YOUR_PASSWORD","services@mail.example");
         GetUnitCount guc = new GetUnitCount(gc);
         System.out.println(guc.get());
     }
}
