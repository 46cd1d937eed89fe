package biz.i20.alridor.companylist.small;

/**
 * Company variable of the small company row (component_company_list_item_small); the layout reads
 * none of its members.
 */
public class CompanySmallItem {
}
