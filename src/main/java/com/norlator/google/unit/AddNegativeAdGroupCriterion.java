/*
 * Adds negative keywords to one ad group in a single AdGroupCriterionService mutate. Broad
 * negatives come first, then exact negatives, each wrapped as a NegativeAdGroupCriterion with an
 * ADD operation. Null word arrays count as empty. When both are empty it returns true without
 * contacting the service. It returns false only when the service gives no result or no value list.
 */
package com.norlator.google.unit;

import com.google.api.adwords.lib.AdWordsService;
import com.google.api.adwords.lib.AdWordsUser;
import com.google.api.adwords.v201008.cm.AdGroupCriterion;
import com.google.api.adwords.v201008.cm.AdGroupCriterionOperation;
import com.google.api.adwords.v201008.cm.AdGroupCriterionReturnValue;
import com.google.api.adwords.v201008.cm.AdGroupCriterionServiceInterface;
import com.google.api.adwords.v201008.cm.ApiException;
import com.google.api.adwords.v201008.cm.Keyword;
import com.google.api.adwords.v201008.cm.KeywordMatchType;
import com.google.api.adwords.v201008.cm.NegativeAdGroupCriterion;
import com.google.api.adwords.v201008.cm.Operator;
import com.norlator.common.GoogleConfig;

/**
 * 创建否定单元关键词类
 * @function 用于创建否定单元关键词类，参数设置中：
 * 		unitId:String型 所属单元ID
 * 		negativeWords:String[] 否定关键词内容
 * 		exactNegativeWords:String[] 否定精确关键词内容
 * return 创建是否成功
 */
public class AddNegativeAdGroupCriterion {
	GoogleConfig config;
	
	public AddNegativeAdGroupCriterion(GoogleConfig config){
		this.config=config;
	}

	/**
	 * unitId is parsed only after the empty-input shortcut, so a call with no words returns true
	 * even if unitId is not numeric.
	 */
	public boolean add(String unitId,String[] negativeWords,String[] exactNegativeWords)throws Exception{

		try {
			//初始化否定关键词为数组
			if(negativeWords==null)
				negativeWords=new String[0];
			
			//初始化精确否定关键词为数组
			if(exactNegativeWords==null)
				exactNegativeWords=new String[0];
			
			//判断是否否定关键词是否有效
			if(negativeWords.length==0 && exactNegativeWords.length==0)
				return true;
			
			//获得请求服务
			AdWordsUser user = new AdWordsUser(this.config.getProperties());

			// Get the AdGroupCriterionService.
			AdGroupCriterionServiceInterface adGroupCriterionService = (AdGroupCriterionServiceInterface) 
				user.getService(AdWordsService.V201008.ADGROUP_CRITERION_SERVICE);

			//初始化操作数量
			int length=negativeWords.length+exactNegativeWords.length;
			
			//初始化操作队列
			AdGroupCriterionOperation[] operation_array=new AdGroupCriterionOperation[length];
			
			//记录操作位置，为0
			int num=0;
			
			// Each operation carries the same parsed id, which ties every criterion to one ad
			// group.
			long adGroupId=Long.parseLong(unitId);

			//1.新建否定广泛型关键词
			for(int i=0;i<negativeWords.length;i++){
				//创建否定宽泛型关键词对象，并设置内容和匹配类型
				Keyword keyword=new Keyword();
				keyword.setText(negativeWords[i]);
				keyword.setMatchType(KeywordMatchType.BROAD);
				
				//创建否定单元关键词对象，设置其获取否定关键词
				NegativeAdGroupCriterion negativeAdGroupCriterion=new NegativeAdGroupCriterion();
				//设置所属单元
				negativeAdGroupCriterion.setAdGroupId(adGroupId);
				//设置否定关键词
				negativeAdGroupCriterion.setCriterion(keyword);

				//获得否定单元关键词操作对象，设置操作对象和添加方式
				AdGroupCriterionOperation operation = new AdGroupCriterionOperation();
				operation.setOperand(negativeAdGroupCriterion);
				operation.setOperator(Operator.ADD);
				
				//将操作存入数组
				operation_array[num]=operation;
				// num is shared by both loops, so exact negatives continue where broad ones stop.
				// With two broad and two exact words, length is 4: slots 0–1 hold BROAD and slots
				// 2–3 hold EXACT, and every slot is filled before mutate.
				num++;
			}

			//2.新建否定精确型关键词
			for(int i=0;i<exactNegativeWords.length;i++){
				Keyword keyword=new Keyword();
				keyword.setText(exactNegativeWords[i]);
				keyword.setMatchType(KeywordMatchType.EXACT);
				
				NegativeAdGroupCriterion negativeAdGroupCriterion=new NegativeAdGroupCriterion();
				negativeAdGroupCriterion.setAdGroupId(adGroupId);
				negativeAdGroupCriterion.setCriterion(keyword);

				AdGroupCriterionOperation operation = new AdGroupCriterionOperation();
				operation.setOperand(negativeAdGroupCriterion);
				operation.setOperator(Operator.ADD);
				
				operation_array[num]=operation;
				num++;
			}
			//开始执行操作
			AdGroupCriterionReturnValue result =
				adGroupCriterionService.mutate(operation_array);

			if (result != null && result.getValue() != null) {
				// The loop body is empty, so the returned criteria are not inspected; only a
				// non-null value list counts as success.
				for (AdGroupCriterion adGroupCriterionResult : result.getValue()) {
				}
			} else {
				return false;
			}
			return true;
		}catch(ApiException e) {
			// API errors are rethrown with their getMessage1 text. Everything else is printed and
			// rewrapped with its message only.
			throw new Exception(e.getMessage1());
		}catch(Exception e){
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}
	}

	public static void main(String[] args) throws Exception {
		GoogleConfig gc=new GoogleConfig("account@company.example","YOUR_PASSWORD","client@company.example");
		
		// main runs add once for a fixed unit id, with two broad and two exact words, and prints
		// the boolean.
		String unitId="1949248594";
		String[] negativeWords=new String[]{"否定词1","否定词2"};
		String[] exactNegativeWords=new String[]{"精确否定词1","精确否定词2"};
		
		boolean b=new AddNegativeAdGroupCriterion(gc).add(unitId,negativeWords,exactNegativeWords);
		System.out.println(b);
	}
}
