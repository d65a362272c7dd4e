/*
 * Changes an existing text ad in place through a single SET operation on the AdWords AdGroupAd
 * service. The Creative must carry both the ad group id and the ad id as decimal strings. Its text
 * fields replace the ad's current ones, and its pause flag, when present, sets the status. The
 * result is searched for the edited ad's id, which is returned as a string, or "" when that id is
 * absent.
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

public class UpdateAd {
	GoogleConfig config;
	public UpdateAd(GoogleConfig config){
		this.config = config;
	}
	
	/**
	 * Returns "" rather than throwing when the service answers without the edited ad; the servlet
	 * treats "" as a failure.
	 */
	public String update(Creative data) throws Exception {
		try{
			AdWordsUser user = new AdWordsUser(config.getProperties());
			// Get the AdGroupAdService.
			AdGroupAdServiceInterface adGroupAdService = (AdGroupAdServiceInterface) user.getService(
								AdWordsService.V201008.ADGROUP_AD_SERVICE);

			long adGroupId = Long.parseLong(data.getUnitId());
			// A null or non-numeric id makes parseLong throw before any service call, and the
			// generic catch rethrows its message.
			long adId = Long.parseLong(data.getId());
			// Update text ads.
			TextAd textAd = new TextAd();
			textAd.setId(adId);
			textAd.setHeadline(data.getHeadline());
			textAd.setDescription1(data.getDescription1());
			textAd.setDescription2(data.getDescription2());
			textAd.setDisplayUrl(data.getDisplayUrl());
			textAd.setUrl(data.getUrl());

			AdGroupAd textAdGroupAd = new AdGroupAd();
			textAdGroupAd.setAdGroupId(adGroupId);
			textAdGroupAd.setAd(textAd);
			
			// A null pause flag sends no status, so the ad keeps its current one.
			if(data.getPause()!=null && data.getPause()){
				//暂停
				textAdGroupAd.setStatus(AdGroupAdStatus.PAUSED);
			}else if(data.getPause()!=null){
				textAdGroupAd.setStatus(AdGroupAdStatus.ENABLED);
			}

			AdGroupAdOperation operation = new AdGroupAdOperation();
			operation.setOperand(textAdGroupAd);
			// SET targets the ad whose id was set on the TextAd, within the given ad group.
			operation.setOperator(Operator.SET);
			AdGroupAdOperation[] operations = new AdGroupAdOperation[] {operation};
			
			// Update ads.
			AdGroupAdReturnValue result = adGroupAdService.mutate(operations);
			// Return the id of the updated ad, or "" if it is not in the result.
			if(result != null && result.getValue() != null){
				for (AdGroupAd adGroupAdResult : result.getValue()) {
					// Matching on the id, rather than taking entry 0, means a result that lacks
					// the edited ad falls through to the "" return.
					if(adId ==adGroupAdResult.getAd().getId().longValue()){
						return adGroupAdResult.getAd().getId()+"";
					}
				}
			}
		}catch(ApiException e){
				// ApiException is handled before the generic catch so that its getMessage1 text is
				// what callers see.
				throw new Exception(e.getMessage1());
			}catch(Exception e){
				e.printStackTrace();
				throw new Exception(e.getMessage());
			}
			return "";
		}
	
	/**
	 * Manual check that gives a sample ad new text, sets it to paused and prints the returned id.
	 */
	public static void main(String[] args) throws Exception {
		GoogleConfig gc = new GoogleConfig("sem@adsite.example","YOUR_PASSWORD","services@adsite.example");
		Creative data = new Creative();
		data.setUnitId("1873947034");
		data.setId("5557435834");
		data.setDescription1("导航老人手机");
		data.setDescription2("测试desc2");
		data.setDisplayUrl("http://www.adsite.example/");
		data.setUrl("http://www.adsite.example/");
		data.setHeadline("导航老人手机");
		data.setPause(true);
		String id = new UpdateAd(gc).update(data);
		System.out.print(id);
	}
}
