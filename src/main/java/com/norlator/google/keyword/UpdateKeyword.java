/*
 * Changes the manual max CPC bid of one existing keyword through the AdWords v201008 ad group
 * criterion service, and reports whether the service returned that same keyword. The config given
 * at construction supplies the properties for a new AdWordsUser on every update call. update
 * parses the unit and keyword ids from the Keyword and builds a single SET operation that carries
 * only those ids and the new bid. It then sends the operation and scans the returned criteria for
 * the matching pair. main runs one sample update.
 */
package com.norlator.google.keyword;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Bid;
import com.google.api.adwords.v201008.cm.BiddableAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Criterion;
import com.google.api.adwords.v201008.cm.ManualCPCAdGroupCriterionBids;
import com.google.api.adwords.v201008.cm.Money;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;
import com.norlator.data.Keyword;

public class UpdateKeyword {
	/**
	 * Read on every update call; if the constructor received null, update fails at getProperties
	 * and the failure is rethrown as a plain Exception.
	 */
	GoogleConfig config = null;
	public UpdateKeyword(GoogleConfig config){
		this.config = config;
	}
	public Boolean update(Keyword data) throws Exception{
		
		try {

			AdWordsUser user = new AdWordsUser(config.getProperties());

			AdGroupCriterionServiceInterface adGroupCriterionService =
			(AdGroupCriterionServiceInterface) user.getService(
			AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);
			
			// Both ids must be decimal strings; a NumberFormatException here reaches the generic
			// catch and is rethrown carrying only its message.
			long adGroupId = Long.parseLong(data.getUnitId());
			long criterionId = Long.parseLong(data.getKeywordId());

			// Only the id is set, so the operation points at an existing keyword instead of
			// describing new keyword text.
			Criterion criterion = new Criterion();
			criterion.setId(criterionId);

			BiddableAdGroupCriterion biddableAdGroupCriterion = new BiddableAdGroupCriterion();
			biddableAdGroupCriterion.setAdGroupId(adGroupId);
			biddableAdGroupCriterion.setCriterion(criterion);

			// max CPC is given in micros of the currency unit
			ManualCPCAdGroupCriterionBids bids = new ManualCPCAdGroupCriterionBids();
			// Example: a price of 3.3f times 1000000 gives about 3300000, with float rounding
			// possibly moving the last digits, and Math.round turns that into long micros; the
			// currency code is passed as null.
			bids.setMaxCpc(new Bid(new Money(null, (long) Math.round(data.getPrice()*1000000))));

			biddableAdGroupCriterion.setBids(bids);

			AdGroupCriterionOperation operation = new AdGroupCriterionOperation();
			operation.setOperand(biddableAdGroupCriterion);
			operation.setOperator(Operator.SET);

			AdGroupCriterionOperation[] operations = new AdGroupCriterionOperation[] { operation
			};

			// A single mutate call sends the one-element array.
			AdGroupCriterionReturnValue result = adGroupCriterionService.mutate(operations);

			// The result is true only if the service returns a BiddableAdGroupCriterion whose ad
			// group id and criterion id both equal the requested ones; a null result, an empty
			// result or a non-matching result falls through to false.
			if (result != null && result.getValue() != null) {
				for (AdGroupCriterion adGroupCriterionResult : result.getValue()) {

					if (adGroupCriterionResult instanceof BiddableAdGroupCriterion) {
						biddableAdGroupCriterion = (BiddableAdGroupCriterion) adGroupCriterionResult;
						// getAdGroupId and getId return boxed Longs, so a null in the returned
						// criterion throws here and ends in the catch below.
						if(	biddableAdGroupCriterion.getAdGroupId().longValue() == adGroupId&&
							biddableAdGroupCriterion.getCriterion().getId().longValue() == criterionId){
							return true;
						}
					}
				}
			}
		} catch (ApiException e) {
			// An ApiException is matched first, so its getMessage1 text becomes the message; any
			// other failure is printed, then rethrown with only its message, so callers never see
			// the original type.
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
		
		return false;
	}
	/**
	 * Manual driver that builds a config and a keyword with sample ids and a 3.3 price, runs
	 * update once, and ignores the boolean it returns.
	 */
	public static void main(String[] args)throws Exception {
		GoogleConfig gc = new GoogleConfig(
				"user@company.example",
				"PASSWORD_PLACEHOLDER",
				"client@company.example");
		
		Keyword data = new Keyword();
		data.setUnitId("1353391594");
		data.setKeywordId("252063733");
		data.setPrice(3.3f);
		
		new UpdateKeyword(gc).update(data);
	}
}
