/*
 * Helpers that assemble Wire messages for forum member tests and encode them with toByteArray for
 * the loopback server's handlers. Small builders (members, group, role, error) feed the two reply
 * builders, which set data only when errorno is 0 and always set an error.
 */
package com.baidu.tieba.forumMember;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tbclient.BawuRoleDes;
import tbclient.BawuRoleInfoPub;
import tbclient.BawuTeam;
import tbclient.Error;
import tbclient.GetBawuInfo.GetBawuInfoResIdl;
import tbclient.GetLevelInfo.DataRes;
import tbclient.GetLevelInfo.GetLevelInfoResIdl;
import tbclient.LevelInfo;
import tbclient.MemberGroupInfo;

/** The loopback server's replies for the forum member tests, built from the app's messages. */
final class ForumMemberData {
    /**
     * Throws if no view has the id or if that view is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<BawuRoleInfoPub> members(String... names) {
        List<BawuRoleInfoPub> members = new ArrayList<>();
        for (String name : names) {
            BawuRoleInfoPub.Builder member = new BawuRoleInfoPub.Builder();
            // Ids come from list position, so members("a", "b") gives ids 1 and 2; each call
            // restarts at 1.
            member.user_id = (long) members.size() + 1;
            member.user_name = name;
            members.add(member.build(false));
        }
        return members;
    }

    static MemberGroupInfo group(String type, int num, String... names) {
        MemberGroupInfo.Builder group = new MemberGroupInfo.Builder();
        group.member_group_type = type;
        // The count is set apart from the names, so a test can claim more members than it lists.
        group.member_group_num = num;
        group.member_group_list = members(names);
        return group.build(false);
    }

    static BawuRoleDes role(String name, String... members) {
        BawuRoleDes.Builder role = new BawuRoleDes.Builder();
        role.role_name = name;
        role.role_info = members(members);
        return role.build(false);
    }

    static Error error(int errorno, String usermsg) {
        Error.Builder error = new Error.Builder();
        error.errorno = errorno;
        error.usermsg = usermsg;
        return error.build(false);
    }

    /** A managers-team reply: the roles given, or the error when errorno is not 0. */
    static byte[] bawuReply(int errorno, BawuRoleDes... roles) {
        BawuTeam.Builder team = new BawuTeam.Builder();
        // List.of copies the array into an immutable list and rejects a null role.
        team.bawu_team_list = List.of(roles);
        tbclient.GetBawuInfo.DataRes.Builder data = new tbclient.GetBawuInfo.DataRes.Builder();
        data.bawu_team_info = team.build(false);
        GetBawuInfoResIdl.Builder idl = new GetBawuInfoResIdl.Builder();
        // On success the error is errorno 0 with no message; otherwise usermsg is "busy" and there
        // is no data.
        idl.error = error(errorno, errorno == 0 ? null : "busy");
        idl.data = errorno == 0 ? data.build(false) : null;
        return idl.build(false).toByteArray();
    }

    /** A level-info reply with one level per score (named L1, L2, ...), or the error. */
    static byte[] levelReply(int errorno, int... scores) {
        DataRes.Builder data = new DataRes.Builder();
        data.level_info = new ArrayList<>();
        for (int score : scores) {
            LevelInfo.Builder level = new LevelInfo.Builder();
            // Ids follow order: scores 10 and 50 give L1 (id 1, score 10) and L2 (id 2, score 50).
            level.id = data.level_info.size() + 1;
            level.name = "L" + level.id;
            level.score = score;
            data.level_info.add(level.build(false));
        }
        // Fixed user fields that every level reply carries, whatever the scores.
        data.is_like = 0;
        data.level_name = "Newcomer";
        data.user_level = 1;
        GetLevelInfoResIdl.Builder idl = new GetLevelInfoResIdl.Builder();
        idl.error = error(errorno, errorno == 0 ? null : "busy");
        idl.data = errorno == 0 ? data.build(false) : null;
        return idl.build(false).toByteArray();
    }
}
