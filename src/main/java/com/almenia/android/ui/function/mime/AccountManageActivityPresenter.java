package com.almenia.android.ui.function.mime;

import com.almenia.android.data.bean.AccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the account list in memory; init fills it from the fixed three-name array and
 * chooseAccount updates it in place.
 */
public class AccountManageActivityPresenter extends AccountManageActivityContract.Presenter{
    public String[] strings = new String[]{"账户邮箱1","账户邮箱2","账户邮箱3"};
    private List<AccountBean> list = new ArrayList<>();

    @Override
    public void chooseAccount(int potion) {
        int allSize = list.size();
        // Exactly one flag ends true when potion is in range. With potion 1 and three entries, the
        // flags become false, true, false; an out-of-range value clears all of them.
        for(int i = 0; i<allSize; i++){
            if(i == potion){
                list.get(i).isSelect = true;
            }else{
                list.get(i).isSelect = false;
            }
        }
        mView.setList(list, false);
    }

    @Override
    public void init() {
        int allSize = strings.length;
        for(int i = 0; i< allSize; i++){
            AccountBean accountBean = new AccountBean();
            accountBean.name = strings[i];
            list.add(accountBean);
        }
        mView.setList(list, true);
    }
}
