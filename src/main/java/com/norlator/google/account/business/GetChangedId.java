/*
 * Collects the ids of campaigns, ad groups, keywords and creatives that changed in an AdWords
 * account between two date-times, and returns them in one ChangedObject. get logs in with the
 * configured account, lists the account's campaign ids, and asks the customer sync service for
 * changes to those campaigns in the range. Each changed campaign is recorded. A new campaign is
 * expanded through GetUnitById, GetKeywordById and GetAdsById into all of its ad groups, keywords
 * and creatives, while other campaigns are walked through their reported ad group changes. The
 * four lists are filled during that walk and are packed into the result only if it finishes
 * without an exception.
 */
package com.norlator.google.account.business;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.lib.AuthToken;
import com.google.api.adwords.v201008.ch.AdGroupChangeData;
import com.google.api.adwords.v201008.ch.CampaignChangeData;
import com.google.api.adwords.v201008.ch.ChangeStatus;
import com.google.api.adwords.v201008.ch.CustomerChangeData;
import com.google.api.adwords.v201008.ch.CustomerSyncSelector;
import com.google.api.adwords.v201008.ch.CustomerSyncServiceInterface;
import com.google.api.adwords.v201008.cm.Campaign;
import com.google.api.adwords.v201008.cm.CampaignPage;
import com.google.api.adwords.v201008.cm.CampaignSelector;
import com.google.api.adwords.v201008.cm.CampaignServiceInterface;
import com.google.api.adwords.v201008.cm.DateTimeRange;
import com.norlator.common.GoogleConfig;
import com.norlator.data.ChangedAdgroup;
import com.norlator.data.ChangedCampaign;
import com.norlator.data.ChangedItem;
import com.norlator.data.ChangedObject;
import com.norlator.data.Creative;
import com.norlator.data.Keyword;
import com.norlator.data.Unit;
import com.norlator.enums.ChangedObjectGoogleType;
import com.norlator.google.creative.GetAdsById;
import com.norlator.google.keyword.GetKeywordById;
import com.norlator.google.unit.GetUnitById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

/**
 * get the id that changed during the time.
 */
public class GetChangedId {

	/**
	 * Account settings: its properties supply the login that get uses, and the same config is
	 * passed on to the unit, keyword and ad lookups.
	 */
	private GoogleConfig config;
	
	/**
	 * Keeps the given config; no connection is made until get is called.
	 */
	public GetChangedId(GoogleConfig config){
		this.config = config;
	}
	
  /**
   * get the id that changed during the time.
   * 
   * @param startDateTime The earliest account change you wish to query
   * @param endDateTime The latest account change you wish to query
   * @throws Exception
   */
  public ChangedObject get(String startDateTime, String endDateTime) throws Exception {
	  // Result lists. They stay empty when no changes are found, so the caller gets empty lists
	  // rather than missing ones.
	  List<ChangedCampaign> campaignList = new ArrayList<ChangedCampaign>();
	  List<ChangedAdgroup> adGroupList = new ArrayList<ChangedAdgroup>();
	  List<ChangedItem> keywordList = new ArrayList<ChangedItem>();
	  List<ChangedItem> creativeList = new ArrayList<ChangedItem>();
	  try{
	    AdWordsUser user = new AdWordsUser(config.getProperties());
	    // The auth token is fetched from the email and password in the config properties, and it
	    // must be set before the services below are requested.
	    user.setAuthToken(new AuthToken(user.getEmail(), user.getPassword()).getAuthToken());
	    CampaignServiceInterface campaignService = (CampaignServiceInterface) user
	        .getService(AdWordsService.V201008.CAMPAIGN_SERVICE);
	
	    CustomerSyncServiceInterface customerSyncService = (CustomerSyncServiceInterface) user
	        .getService(AdWordsService.V201008.CUSTOMER_SYNC_SERVICE);
	
	    // Filter the results for all campaigns of the account.
	    List<Long> campaignIds = new ArrayList<Long>();
	    // A selector with nothing set is passed and each returned entry's id is collected; a page
	    // with null entries leaves campaignIds empty.
	    CampaignPage campaigns = campaignService.get(new CampaignSelector());
	    if (campaigns.getEntries()!= null) {
	        for (Campaign campaign : campaigns.getEntries()) {
	          campaignIds.add(campaign.getId());
	        }
	    }
	
	    // Create date range and selector object.
	    DateTimeRange dateTimeRange = new DateTimeRange();
	    // Set DateTime. Add timezone if available. (Example: "20101201 000000")
	    dateTimeRange.setMin(startDateTime);
	    // Set DateTime. Add timezone if available. (Example: "20101231 235959")
	    dateTimeRange.setMax(endDateTime);
	
	    CustomerSyncSelector selector = new CustomerSyncSelector();
	    selector.setDateTimeRange(dateTimeRange);
	    // The boxed ids are converted to the primitive long[] the selector takes, so the sync
	    // query names exactly the campaigns collected above.
	    selector.setCampaignIds(ArrayUtils.toPrimitive(campaignIds
	        .toArray(new Long[] {})));
	
	    // Get all account changes for the specified campaign(s) during the
	    // time range specified.
	    CustomerChangeData accountChanges = customerSyncService.get(selector);
	
	    // Both the response and its campaign array must be non-null; otherwise nothing is added
	    // and the no-changes message is printed.
	    if (accountChanges != null && accountChanges.getChangedCampaigns() != null) {
	      // Display basic information about all changes.
	      System.out.println("Most recent change: " + accountChanges.getLastChangeTimestamp() + "\n");
	
	      // Loop over campaign changes.
	      for (CampaignChangeData campaignChanges : accountChanges.getChangedCampaigns()) {
	    	  // Any status other than FIELDS_UNCHANGED records the campaign, so NEW and
	    	  // FIELDS_CHANGED campaigns each appear once in campaignList.
	    	  if (campaignChanges.getCampaignChangeStatus() != ChangeStatus.FIELDS_UNCHANGED) {
	    		  ChangedCampaign cc = new ChangedCampaign();
	    		  cc.setCampaignId(campaignChanges.getCampaignId().toString());
	    		  cc.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
	    		  campaignList.add(cc);
	    	  }
	    	  // A new campaign is not walked through its reported ad group changes. Instead, its
	    	  // ad groups are looked up by campaign id and expanded in full, and the else branch
	    	  // below is skipped.
	    	  if(campaignChanges.getCampaignChangeStatus() == ChangeStatus.NEW){
	    		  Map<String, long[]> queryUnit = new HashMap<String, long[]>();
	    		  queryUnit.put("planId", new long[]{campaignChanges.getCampaignId()});
	    		  // Each returned unit becomes a ChangedAdgroup, followed by one keyword lookup
	    		  // and one creative lookup, so a campaign with 3 units costs 1 + 3 + 3 lookups.
	    		  List<Unit> unitList = new GetUnitById(config).get(queryUnit);
	    		  for (Unit unit : unitList) {
	    			  ChangedAdgroup ca = new ChangedAdgroup();
	    			  ca.setCampaignId(campaignChanges.getCampaignId().toString());
	    			  ca.setAdgroupId(unit.getUnitId());
	    			  ca.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
	    			  adGroupList.add(ca);
	    			  
	    			  Map<String, String> queryKeyword = new HashMap<String, String>();
	    			  queryKeyword.put("unitId", unit.getUnitId());
	    			  // Keywords are queried with the unit id as a string, while the creative
	    			  // lookup below takes it as a long array.
	    			  List<Keyword> keyword_new_List = new GetKeywordById(config).get(queryKeyword);
	    			  for (Keyword keyword : keyword_new_List) {
	    				  ChangedItem ci = new ChangedItem();
	    				  ci.setCampaignId(campaignChanges.getCampaignId().toString());
	    				  ci.setAdgroupId(unit.getUnitId());
	    				  ci.setId(keyword.getKeywordId());
	    				  ci.setOperator(ChangedObjectGoogleType.Changed.getValue());
	    				  keywordList.add(ci);
	    			  }
	    			  
	    			  // Collect the creatives of the new ad group.
	    			  Map<String, long[]> queryCreative = new HashMap<String, long[]>();
	    			  // The string unit id is parsed to a long here; a non-numeric id throws
	    			  // NumberFormatException, which the outer catch prints and rethrows.
	    			  queryCreative.put("unitId", new long[]{Long.valueOf(unit.getUnitId())});
	    			  List<Creative> creative_new_List = new GetAdsById(config).get(queryCreative);
	    			  for (Creative creative : creative_new_List) {
	    				  ChangedItem ci = new ChangedItem();
	    				  ci.setCampaignId(campaignChanges.getCampaignId().toString());
	    				  ci.setAdgroupId(unit.getUnitId());
	    				  ci.setId(creative.getId());
	    				  ci.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
	    				  creativeList.add(ci);
	    			  }
	    		  }
	    	  }
	        // Loop over ad group changes within each campaign; a new campaign's ad groups are all listed above.
	        	else if (campaignChanges.getChangedAdGroups() != null) {
	        		// Reached for every campaign that is not NEW, including FIELDS_UNCHANGED ones,
	        		// because an ad group can change while the campaign's own fields stay the
	        		// same.
	        		for (AdGroupChangeData adGroupChanges : campaignChanges.getChangedAdGroups()) {
	            // Record each changed ad group.
	            if (adGroupChanges.getAdGroupChangeStatus() != ChangeStatus.FIELDS_UNCHANGED) {
	            	ChangedAdgroup ca = new ChangedAdgroup();
	            	ca.setCampaignId(campaignChanges.getCampaignId().toString());
	            	ca.setAdgroupId(adGroupChanges.getAdGroupId().toString());
	            	ca.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
	            	adGroupList.add(ca);		}
	
	            // For new ad groups, collect all keywords and creatives;
	            // for changed ad groups, collect the changed and deleted
	            // criteria and the changed ads.
	            if (adGroupChanges.getAdGroupChangeStatus() == ChangeStatus.NEW) {
	            	// A new ad group inside an existing campaign gets the same full keyword and
	            	// creative expansion as a unit of a new campaign.
	            	Map<String, String> queryKeyword = new HashMap<String, String>();
	            	queryKeyword.put("unitId", adGroupChanges.getAdGroupId().toString());
			    	List<Keyword> keyword_new_List = new GetKeywordById(config).get(queryKeyword);
			    	for (Keyword keyword : keyword_new_List) {
			    		  ChangedItem ci = new ChangedItem();
			    		  ci.setCampaignId(campaignChanges.getCampaignId().toString());
			    		  ci.setAdgroupId(adGroupChanges.getAdGroupId().toString());
			    		  ci.setId(keyword.getKeywordId());
		    			  ci.setOperator(ChangedObjectGoogleType.Changed.getValue());
					  keywordList.add(ci);
			    	}
		    	  // Collect the creatives of the new ad group.
				  Map<String, long[]> queryCreative = new HashMap<String, long[]>();
				  // The boxed ad group id is unboxed into the long array here.
				  queryCreative.put("unitId", new long[]{adGroupChanges.getAdGroupId()});
				  List<Creative> creative_new_List = new GetAdsById(config).get(queryCreative);
				  for (Creative creative : creative_new_List) {
					  ChangedItem ci = new ChangedItem();
					  ci.setCampaignId(campaignChanges.getCampaignId().toString());
					  ci.setAdgroupId(adGroupChanges.getAdGroupId().toString());
					  ci.setId(creative.getId());
	    			  ci.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
					  creativeList.add(ci);
				  }
			    }else if (adGroupChanges.getAdGroupChangeStatus() == ChangeStatus.FIELDS_CHANGED) {
			    	// Each of the three id arrays may be null and is checked before its loop.
			    	// Changed criteria go to keywordList as Changed, deleted criteria go there as
			    	// Delete, and changed ads go to creativeList.
			    	if (adGroupChanges.getChangedCriteria() != null) {
			    		for(int i=0;i<adGroupChanges.getChangedCriteria().length;i++){
			    			ChangedItem ci = new ChangedItem();
	   					  	ci.setCampaignId(campaignChanges.getCampaignId().toString());
	   					  	ci.setAdgroupId(adGroupChanges.getAdGroupId().toString());
	   					  	// Criterion ids arrive as numbers and are stored as strings, the same
	   					  	// form as the ids taken from the lookups.
	   					  	ci.setId(String.valueOf(adGroupChanges.getChangedCriteria()[i]));
	   					  	ci.setOperator(ChangedObjectGoogleType.Changed.getValue());
	   					  	keywordList.add(ci);
			    		}
			    	}
			    	if (adGroupChanges.getDeletedCriteria() != null) {
			    		for(int i=0;i<adGroupChanges.getDeletedCriteria().length;i++){
			    			ChangedItem ci = new ChangedItem();
	   					  	ci.setCampaignId(campaignChanges.getCampaignId().toString());
	   					  	ci.setAdgroupId(adGroupChanges.getAdGroupId().toString());
	   					  	ci.setId(String.valueOf(adGroupChanges.getDeletedCriteria()[i]));
	   					  	ci.setOperator(ChangedObjectGoogleType.Delete.getValue());
	   					  	keywordList.add(ci);
			    		}
			    	}
			    	if (adGroupChanges.getChangedAds() != null) {
			    		for(int i=0;i<adGroupChanges.getChangedAds().length;i++){
			    			ChangedItem ci = new ChangedItem();
	   					  	ci.setCampaignId(campaignChanges.getCampaignId().toString());
	   					  	ci.setAdgroupId(adGroupChanges.getAdGroupId().toString());
	   					  	ci.setId(String.valueOf(adGroupChanges.getChangedAds()[i]));
	   					  	ci.setOperator(ChangedObjectGoogleType.NewChangedDel.getValue());
	   					  	creativeList.add(ci);
			    		}
			    	}
			    }
	          }
	        }
	      }
	    } else {
	      // Also printed when a response arrives but carries no campaign array.
	      System.out.println("No account changes were found.");
	    }
	    
	  }catch (Exception e) {
		  // The exception is logged and then rethrown, so the caller gets no partial result from
		  // lists filled before the failure.
		  e.printStackTrace();
		  throw e;
	  }
	  
	  ChangedObject changedObject = new ChangedObject();
	  // The type and the four lists are set only after the whole change walk has completed.
	  changedObject.setType(4);
	  changedObject.setChangedCampaignIds(campaignList);
	  changedObject.setChangedAdgroupIds(adGroupList);
	  changedObject.setChangedKeywordIds(keywordList);
	  changedObject.setChangedCreativeIds(creativeList);
	  return changedObject;
  }
  
  /**
   * Runs the code example.
   */
  public static void main(String[] args) {

	  // Sample run: builds a config from a fixed login, queries a one-hour window and prints any
	  // failure; the returned changes are not used.
	  GoogleConfig gc = new GoogleConfig("someone@mail.example","PASSWORD");

	  // Bounds use the yyyyMMdd HHmmss form followed by a time zone, the same shape
	  // GetChangedIdServlet produces.
	  String minDateTime = "20110120 070000 UTC";
	  // Set DateTime. Add timezone if available. (Example: "20101231 235959")
	  String maxDateTime = "20110120 080000 UTC";
	  GetChangedId getChangedId = new GetChangedId(gc);
	  try {
		getChangedId.get(minDateTime,maxDateTime);
	} catch (Exception e) {
		e.printStackTrace();
	}
  }
}
