/*
 * Reads ads from the AdWords AdGroupAd service and converts each text ad into a Creative. The ads
 * can be filtered by campaign, ad group or ad ids. Callers pass a map whose keys planId, unitId
 * and creativeId carry id arrays, and a missing or null entry leaves that filter off. Entries of
 * any other ad type are dropped, so the list can be shorter than the page or empty. API failures
 * become a plain Exception.
 */
package com.norlator.google.creative;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupAd;
import com.google.api.adwords.v201008.cm.AdGroupAdPage;
import com.google.api.adwords.v201008.cm.AdGroupAdSelector;
import com.google.api.adwords.v201008.cm.AdGroupAdServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroupAdStatus;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.TextAd;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Creative;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetAdsById {
	GoogleConfig config;
	public GetAdsById(GoogleConfig config){
		this.config = config;
	}
	/**
	 * Returns an empty list, not null, when the page has no entries; otherwise the creatives
	 * appear in page order.
	 */
	public List<Creative> get( Map<String,long[]> query) throws Exception {
		List<Creative> list = new ArrayList<Creative>();
		try{
			AdWordsUser user = new AdWordsUser(config.getProperties());
			AdGroupAdServiceInterface adGroupAdService = (AdGroupAdServiceInterface) user
					.getService(AdWordsService.V201008.ADGROUP_AD_SERVICE);

			// Each id filter is set only when its array is present, so a query with all three
			// entries null restricts the selector by status alone.
			AdGroupAdSelector selector = new AdGroupAdSelector();
			if(query.get("planId")!=null){
				selector.setCampaignIds(query.get("planId"));
			}
			if(query.get("unitId")!=null){
				selector.setAdGroupIds(query.get("unitId"));
			}
			if(query.get("creativeId")!=null){
				selector.setAdIds(query.get("creativeId"));
			}
			// All three statuses are requested so that paused and disabled ads come back alongside
			// enabled ones.
			selector
					.setStatuses(new AdGroupAdStatus[] { AdGroupAdStatus.ENABLED,
							AdGroupAdStatus.PAUSED, AdGroupAdStatus.DISABLED });

			AdGroupAdPage page = adGroupAdService.get(selector);
			if (page.getEntries() != null && page.getEntries().length>0) {
				// Each entry's ad type is compared by name before the cast to TextAd, so the cast
				// runs only on text ads.
				for (AdGroupAd adGroupAd : page.getEntries()) {
					// Only text ads are handled.
					if (adGroupAd.getAd().getAdType().equals("TextAd")) {
						Creative data = new Creative();
						TextAd textAd = (TextAd) adGroupAd.getAd();
						// Numeric ids become strings by concatenation with an empty string, e.g.
						// 5557435834 becomes "5557435834".
						data.setId(textAd.getId()+"");
						data.setUnitId(adGroupAd.getAdGroupId()+"");
						data.setDescription1(textAd.getDescription1());
						data.setDescription2(textAd.getDescription2());
						data.setDisplayUrl(textAd.getDisplayUrl());
						data.setHeadline(textAd.getHeadline());
						data.setUrl(textAd.getUrl());
						
						// Only PAUSED maps to true; ENABLED and DISABLED both map to false, so a
						// disabled ad reads as not paused.
						if("PAUSED".equals(adGroupAd.getStatus().getValue())){//暂停
							data.setPause(true);
						}else{
							data.setPause(false);
						}
						
						list.add(data);
					}
				}
			}
		}catch(ApiException e){
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		return list;
	}
	
	/**
	 * Manual check that lists the ads of one ad group and prints the id, headline, pause flag and
	 * first description of each.
	 */
	public static void main(String[] args)  throws Exception {
		GoogleConfig gc = new GoogleConfig("sem@adsite.example","YOUR_PASSWORD","services@adsite.example");
		Map<String,long[]> query = new HashMap<String,long[]>();
		query.put("unitId",new long[]{1873947034});
		List<Creative> list = new GetAdsById(gc).get(query);
		for(Creative data:list){
			System.out.println(data.getId()+","+data.getHeadline()+","+data.getPause()+","+data.getDescription1());
		}
	}
}
