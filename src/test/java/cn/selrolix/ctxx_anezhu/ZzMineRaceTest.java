package cn.selrolix.ctxx_anezhu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import cn.selrolix.ctxx_anezhu.server.Operator;
import cn.selrolix.ctxx_anezhu.server.Reply;
import cn.selrolix.ctxx_anezhu.view.activity.ManagerInfoActivity;

@RunWith(RobolectricTestRunner.class)
public class ZzMineRaceTest {
    @Test
    public void race() {
        Operator op = Ui.account();
        op.operateType = 1;
        TestServer.store().table("operateInfo").put(op.id, Reply.map("operate_id", op.id, "operate_name", "张三", "operate_id_type", "111",
                "operate_nation", "01", "neighborhood_committee", "2", "places", new java.util.ArrayList<>()));
        Ui.signIn(op);
        int empty = 0;
        for (int i = 0; i < 30; i++) {
            ManagerInfoActivity info = Ui.open(ManagerInfoActivity.class);
            Ui.settle();
            if (!Ui.screen(info).contains("张三")) empty++;
        }
        System.err.println("EMPTY " + empty + "/30");
    }
}
