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

/**
 * 修改单元类
 * @function 利用Unit对象,修改单元中的单元名,状态,最高出价,并添加否定词,精确否定词
 *  unitId -> 单元ID
 * 	unitName -> 单元名
 * 	maxPrice -> 默认出价
 * 	negativeWords -> 否定关键词数组
 * 	exactNegativeWords -> 否定精确关键词数组
 * return 返回所有信息（主要是unitID）
 */
public class UpdateAdGroup {
	GoogleConfig config;
	
	public UpdateAdGroup(GoogleConfig config){
		this.config=config;
	}

	/**
	 * Updates an existing ad group with SET, sending only its id and the fields that are given.
	 */
	public String update(Unit data)throws Exception{
		try{

			// Get the AdGroupService.
			AdWordsUser user = new AdWordsUser(this.config.getProperties());
			AdGroupServiceInterface adGroupService = 
			(AdGroupServiceInterface) user.getService(AdWordsService.V201008.ADGROUP_SERVICE);

			long adGroupId = Long.parseLong(data.getUnitId());

			// Create ad group.
			AdGroup adGroup = new AdGroup();
			adGroup.setId(adGroupId);
			// Status is sent only with a pause flag; a null flag leaves the current status unchanged.
			if(data.getPause()!=null && data.getPause()){
				adGroup.setStatus(AdGroupStatus.PAUSED);
			}else if(data.getPause()!=null){
				adGroup.setStatus(AdGroupStatus.ENABLED);
			}
			// Bids change only when maxPrice is given. For example, 10.3F becomes 10300000 micros.
			if(data.getMaxPrice()!=null){
				//0.31 * 1,000,000 = 310000
				DecimalFormat df=new DecimalFormat("#");
				long amount=Long.parseLong(df.format(data.getMaxPrice()*1000000));
				ManualCPCAdGroupBids adGroupBids = new ManualCPCAdGroupBids();
				adGroupBids.setKeywordMaxCpc(new Bid(new Money(null, amount)));
				adGroup.setBids(adGroupBids);
			}
			// A null or empty name leaves the current name unchanged.
			if(data.getUnitName()!=null && !data.getUnitName().equals("")){
				adGroup.setName(data.getUnitName());
			}


			// Create operations.
			AdGroupOperation operation = new AdGroupOperation();
			operation.setOperand(adGroup);
			operation.setOperator(Operator.SET);

			AdGroupOperation[] operations = new AdGroupOperation[] {operation};

			// Make the mutate request.
			AdGroupReturnValue result = adGroupService.mutate(operations);

			// Read the updated ad group.
			AdGroup[] value=null;
			// A null or empty result returns "" instead of throwing, and no negative keywords are
			// added.
			if(result!=null && result.getValue()!=null){
				value=result.getValue();
				if(value.length==0)
					return "";
			}else
				return "";
			AdGroup adGroupResult=value[0];
			//创建否定关键词
			new AddNegativeAdGroupCriterion(this.config).add(adGroupResult.getId()+"", data.getNegativeWords(),data.getExactNegativeWords());
			return adGroupResult.getId()+"";
		}catch(ApiException e) {
			// The text of an ApiException is taken from getMessage1.
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}
	
	public static void main(String[] args) throws Exception{
		GoogleConfig gc=new GoogleConfig("account@company.example","YOUR_PASSWORD","client@company.example");
		Unit data=new Unit();
		data.setUnitId("1949248594");
		data.setMaxPrice(10.3F);
		String unitId=new UpdateAdGroup(gc).update(data);
		System.out.println(unitId);
	}
}
