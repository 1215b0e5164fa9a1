// { "framework": "Vue" }
// 忘记密码: the Weex page bundle, in its plainest form.
module.exports = { title: "忘记密码" };
