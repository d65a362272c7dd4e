/*
 * Creates one ad group under the campaign given by Unit.planId, using its name, pause flag and
 * maximum CPC bid. It sends a single ADD mutate to the AdGroupService. It then passes the new id
 * to AddNegativeAdGroupCriterion so that the unit's negative and exact negative words are
 * attached. The new id is returned as a string, or an empty string when the service returns no ad
 * group.
 */
package com.norlator.google.unit;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroup;
import com.google.api.adwords.v201008.cm.AdGroupOperation;
import com.google.api.adwords.v201008.cm.AdGroupReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupServiceInterface;
import com.google.api.adwords.v201008.cm.AdGroupStatus;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Bid;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupBids;
import com.google.api.adwords.v201008.cm.Money;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Unit;

import java.text.DecimalFormat;

public class AddAdGroup {
	GoogleConfig config;
	
	public AddAdGroup(GoogleConfig config){
		this.config=config;
	}

	public String add(Unit data)throws Exception{
		try{

			// Get the AdGroupService.
			AdWordsUser user = new AdWordsUser(config.getProperties());
			AdGroupServiceInterface adGroupService = 
			(AdGroupServiceInterface) user.getService(AdWordsService.V201008.ADGROUP_SERVICE);

			// planId must parse as a long; otherwise a NumberFormatException is rethrown from the
			// generic catch.
			long campaignId = Long.parseLong(data.getPlanId());

			// Create ad group.
			AdGroup adGroup = new AdGroup();
			adGroup.setName(data.getUnitName());
			// A null pause flag is treated as not paused, so the ad group is created ENABLED.
			if(data.getPause()!=null && data.getPause()){			
				adGroup.setStatus(AdGroupStatus.PAUSED);
			}else{
				adGroup.setStatus(AdGroupStatus.ENABLED);
			}
			adGroup.setCampaignId(campaignId);


			// Create cpc bids.
			//0.31 * 1,000,000 = 310000
			DecimalFormat df=new DecimalFormat("#");
			// The price is converted to micros by multiplying by 1,000,000. The "#" pattern rounds
			// to a whole number with no grouping, so parseLong accepts it; for example, 10F
			// becomes "10000000". maxPrice must be set, because unboxing a null throws here.
			long amount=Long.parseLong(df.format(data.getMaxPrice()*1000000));
			ManualCPCAdGroupBids adGroupBids = new ManualCPCAdGroupBids();
			// The Money currency code is passed as null, and only the micro amount is supplied.
			adGroupBids.setKeywordMaxCpc(new Bid(new Money(null, amount)));
			adGroup.setBids(adGroupBids);

			// Create operations.
			AdGroupOperation operation = new AdGroupOperation();
			operation.setOperand(adGroup);
			operation.setOperator(Operator.ADD);

			AdGroupOperation[] operations = new AdGroupOperation[] {operation};

			// Make the mutate request.
			AdGroupReturnValue result = adGroupService.mutate(operations);

			// Read the created ad group.
			AdGroup[] value=null;
			if(result!=null && result.getValue()!=null){
				value=result.getValue();
				if(value.length==0)
					return "";
			}else
				return "";
			// Only one operation was sent, so the first returned ad group is the one just created.
			AdGroup adGroupResult=value[0];
			//创建否定关键词
			new AddNegativeAdGroupCriterion(this.config).add(adGroupResult.getId()+"", data.getNegativeWords(),data.getExactNegativeWords());
			return adGroupResult.getId()+"";
		}catch(ApiException e) {
			// For API errors, getMessage1 supplies the text of the rethrown Exception. Other
			// exceptions are printed and rewrapped with only their message.
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception{
		GoogleConfig gc=new GoogleConfig("account@company.example","YOUR_PASSWORD","client@company.example");
		Unit data=new Unit();
		data.setPlanId("61903834");
		data.setUnitName("测试单元1");
		data.setMaxPrice(10F);
		data.setPause(false);
		String unitId=new AddAdGroup(gc).add(data);
		System.out.println(unitId);
	}
}
