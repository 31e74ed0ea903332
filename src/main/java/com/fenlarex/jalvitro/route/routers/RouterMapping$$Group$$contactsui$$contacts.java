/*
 * Adds the contacts routes to the caller's map. Four pages each get a slash path and a gatgive
 * alias, both built to the same path, class and parameters, while /contacts/search has a path key
 * only.
 */
package com.fenlarex.jalvitro.route.routers;

import com.fenlarex.jalvitro.contacts.ui.activity.DeptActivity;
import com.fenlarex.jalvitro.contacts.ui.activity.EmpSearchActivity;
import com.fenlarex.jalvitro.contacts.ui.activity.EmployeeInfoActivity;
import com.fenlarex.jalvitro.contacts.ui.activity.GroupArchitectureActivity;
import com.fenlarex.jalvitro.contacts.ui.activity.HomeActivity;
import com.fenlarex.jalvitro.route.annotation.RouteType;
import com.fenlarex.jalvitro.route.annotation.model.ParamsField;
import com.fenlarex.jalvitro.route.annotation.model.RouterParamsField;

import java.util.HashMap;
import java.util.Map;

import unnamed.RouteInitializer;

public class RouterMapping$$Group$$contactsui$$contacts implements RouteInitializer {

  @Override public void loadInto(Map<String, RouterParamsField> routeItem) {
    // dept_id passes true as its third argument. The alias below builds its own HashMap, so a
    // change to this parameter must be made on both lines.
    routeItem.put("/contacts/department", RouterParamsField.build("/contacts/department", DeptActivity.class, new HashMap<String, ParamsField>() {{put("dept_id", new ParamsField("dept_id", 3, true, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=department", RouterParamsField.build("/contacts/department", DeptActivity.class, new HashMap<String, ParamsField>() {{put("dept_id", new ParamsField("dept_id", 3, true, null, null));}}, null, RouteType.ACTIVITY));
    // The alias person_Info has an upper-case I; map keys compare exactly, so a lookup must use
    // that spelling to find this entry.
    routeItem.put("/contacts/employee_info", RouterParamsField.build("/contacts/employee_info", EmployeeInfoActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, true, null, null));}}, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=person_Info", RouterParamsField.build("/contacts/employee_info", EmployeeInfoActivity.class, new HashMap<String, ParamsField>() {{put("id", new ParamsField("id", 3, true, null, null));}}, null, RouteType.ACTIVITY));
    // The alias for this page is address_book, a name that differs from the path; both keys yield
    // /contacts/index with no parameters.
    routeItem.put("/contacts/index", RouterParamsField.build("/contacts/index", HomeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=address_book", RouterParamsField.build("/contacts/index", HomeActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("/contacts/organization", RouterParamsField.build("/contacts/organization", GroupArchitectureActivity.class, null, null, RouteType.ACTIVITY));
    routeItem.put("gatgive://page.gat/native?name=organization", RouterParamsField.build("/contacts/organization", GroupArchitectureActivity.class, null, null, RouteType.ACTIVITY));
    // keywords is the only declared parameter, and with no alias only the path key reaches the
    // search page.
    routeItem.put("/contacts/search", RouterParamsField.build("/contacts/search", EmpSearchActivity.class, new HashMap<String, ParamsField>() {{put("keywords", new ParamsField("keywords", 8, false, null, null));}}, null, RouteType.ACTIVITY));
  }
}
