/*
 * Creates one text ad in an ad group through the AdWords AdGroupAd service and returns the new
 * ad's id as a string. The constructor stores the account configuration. Each add call builds a
 * fresh AdWordsUser from that configuration and copies the Creative's text and URLs into a TextAd.
 * It wraps the TextAd in an AdGroupAd with an enabled or paused status and sends it as a single
 * ADD operation. Failures reach the caller as a plain Exception that carries only a message.
 */
package com.norlator.google.creative;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupAdOperation;
import com.google.api.adwords.v201008.cm.AdGroupAdReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupAdServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroupAdStatus;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Operator;
import com.google.api.adwords.v201008.cm.TextAd;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Creative;

public class AddAd {
	GoogleConfig config;
	public AddAd(GoogleConfig config){
		this.config = config;
	}
	/**
	 * Requires unitId to be a decimal ad group id; a value such as "abc" makes Long.parseLong
	 * throw, and the generic catch below rethrows its message.
	 */
	public String add(Creative data) throws Exception {
		try{
			 AdWordsUser user = new AdWordsUser(config.getProperties());
			 // Get the AdGroupAdService.
			 AdGroupAdServiceInterface adGroupAdService = (AdGroupAdServiceInterface) user.getService(
                         AdWordsService.V201008.ADGROUP_AD_SERVICE);

			  // Create text ad.
			  long adGroupId = Long.parseLong(data.getUnitId());
			  TextAd textAd = new TextAd();
				textAd.setHeadline(data.getHeadline());
				textAd.setDescription1(data.getDescription1());
				textAd.setDescription2(data.getDescription2());
				textAd.setDisplayUrl(data.getDisplayUrl());
				textAd.setUrl(data.getUrl());

			  AdGroupAd textAdGroupAd = new AdGroupAd();
			  textAdGroupAd.setAdGroupId(adGroupId);
			  textAdGroupAd.setAd(textAd);
			  
			  // A null pause flag counts as not paused, so a new ad is enabled unless pause is
			  // explicitly true.
			  if(data.getPause()!=null && data.getPause()){
					//暂停
					textAdGroupAd.setStatus(AdGroupAdStatus.PAUSED);
				}else{
					textAdGroupAd.setStatus(AdGroupAdStatus.ENABLED);
				}

			  // Create operations.
			  AdGroupAdOperation textAdGroupAdOperation = new AdGroupAdOperation();
			  textAdGroupAdOperation.setOperand(textAdGroupAd);
			  textAdGroupAdOperation.setOperator(Operator.ADD);

			  // Only one operation is sent, so only the first returned entry is read below.
			  AdGroupAdOperation[] operations = new AdGroupAdOperation[] {textAdGroupAdOperation};

			  // Add ads.
			  AdGroupAdReturnValue result = adGroupAdService.mutate(operations);

			  // Return the id of the created ad, or "" if none was returned.
			  if (result == null || result.getValue() == null 
					  || result.getValue().length==0) {
				 return "";
			  } else {
				  // Index 0 corresponds to the single operation sent above.
				  AdGroupAd adGroupAdResult = result.getValue()[0];
				  return adGroupAdResult.getAd().getId()+"";
			  }
			}catch(ApiException e){
				// ApiException is caught before the generic handler so that its getMessage1 text,
				// not the generic message, reaches the caller; this path prints no stack trace.
				throw new Exception(e.getMessage1());
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}
	}
	
	/**
	 * Manual check that adds a sample unpaused ad to a fixed ad group and prints the returned id.
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc = new GoogleConfig("sem@adsite.example","YOUR_PASSWORD","services@adsite.example");
		Creative data = new Creative();
		data.setUnitId("1873947034");
		data.setDescription1("测试desc1");
		data.setDescription2("测试desc2");
		data.setDisplayUrl("http://www.adsite2.example/");
		data.setUrl("http://www.adsite2.example");
		data.setHeadline("\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f\u6d4b\u8bd5\u521b\u610f");
		data.setPause(false);
		
		String adId = new AddAd(gc).add(data);	
		System.out.print(adId);
	}
}
